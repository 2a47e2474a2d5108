/*
 * Holds an ingredient's id, name and price. The two-argument constructor leaves id at 0, and the
 * three-argument constructor chains to it before setting the id.
 */
package cooking.business;

/**
 * Ingrediente di un prodotto, che si puo` anche aggiungere a un prodotto ordinato.
 */
public class Ingrediente {

	private int id;
	private String nome;
	private float prezzo;

	public Ingrediente() {}

	public Ingrediente(String nome, float prezzo) {
		this.nome = nome;
		this.prezzo = prezzo;
	}

	public Ingrediente(int id, String nome, float prezzo) {
		this(nome, prezzo);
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
}
