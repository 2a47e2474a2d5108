/*
 * Holds a table's id, name, booking flag, room and seat count. Only the default constructor
 * exists, so every value comes from a setter.
 */
package cooking.business;

/**
 * Tavolo di una sala; prenotato vale 1 finche' il suo ordine non e` pagato.
 */
public class Tavolo {

	private int id;
	private String nome;
	/**
	 * Kept as an int flag rather than a boolean.
	 */
	private int prenotato;
	private Sala sala;
	private int posti;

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

	public int getPrenotato() {
		return prenotato;
	}

	public void setPrenotato(int prenotato) {
		this.prenotato = prenotato;
	}

	public Sala getSala() {
		return sala;
	}

	public void setSala(Sala sala) {
		this.sala = sala;
	}

	public int getPosti() {
		return posti;
	}

	public void setPosti(int posti) {
		this.posti = posti;
	}
}
