/*
 * Holds a menu product's id, name, price, description and category text. The full constructor sets
 * every field; the empty one leaves id and price at 0 and the strings null until their setters
 * run.
 */
package cooking.business;

/**
 * Prodotto del menu; la categoria e` l'id della categoria_prodotto scritto come testo.
 */
public class ProdottoFinito {

	private int id;
	private String nome;
	private float prezzo;
	private String descrizione;
	private String categoria;

	public ProdottoFinito() {}

	public ProdottoFinito(int id, String nome, float prezzo, String descrizione, String categoria) {
		this.id = id;
		this.nome = nome;
		this.prezzo = prezzo;
		this.descrizione = descrizione;
		this.categoria = categoria;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public float getPrezzo() {
		return prezzo;
	}

	public void setPrezzo(float prezzo) {
		this.prezzo = prezzo;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}
}
