/*
 * Holds one drink's id, name, price, quantity text, description and category. The five-argument
 * constructor leaves id at 0, for a drink not yet stored. The six-argument constructor chains to
 * it and then sets the id.
 */
package cooking.business;

/**
 * Bibita del menu; la categoria e` l'id della categoria_bibita scritto come testo.
 */
public class Bibita {

	private int id;
	private String nome;
	private float prezzo;
	/**
	 * The quantity is free text, not a number.
	 */
	private String quantita;
	private String descrizione;
	private String categoria;

	public Bibita() {}

	public Bibita(String nome, float prezzo, String quantita, String descrizione, String categoria) {
		this.nome = nome;
		this.prezzo = prezzo;
		this.quantita = quantita;
		this.descrizione = descrizione;
		this.categoria = categoria;
	}

	public Bibita(int id, String nome, float prezzo, String quantita, String descrizione, String categoria) {
		this(nome, prezzo, quantita, descrizione, categoria);
		this.id = id;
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

	public String getQuantita() {
		return quantita;
	}

	public void setQuantita(String quantita) {
		this.quantita = quantita;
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
