/*
 * Holds a room's id and name; the name-only constructor leaves id at 0, as GUIInsSala uses it for
 * a new room.
 */
package cooking.business;

/**
 * Sala del locale, che contiene i tavoli.
 */
public class Sala {

	private int id;
	private String nome;

	public Sala() {}

	public Sala(String nome) {
		this.nome = nome;
	}

	public Sala(int id, String nome) {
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
