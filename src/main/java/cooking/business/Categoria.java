/*
 * Holds a category's id and name; the name-only constructor leaves id at 0.
 */
package cooking.business;

/**
 * Categoria di prodotti o di bibite.
 */
public class Categoria {

	private int id;
	private String nome;

	public Categoria() {}

	public Categoria(String nome) {
		this.nome = nome;
	}

	public Categoria(int id, String nome) {
		this.id = id;
		this.nome = nome;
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
}
