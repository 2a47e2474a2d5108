/*
 * Holds an order's id, customer surname and name, date, paid flag and table. There is only the
 * default constructor, so every field stays 0 or null until its setter runs.
 */
package cooking.business;

/**
 * Ordine da asporto (tavolo null) o di un tavolo; pagato vale 1 dopo la cassa.
 */
public class Ordine {

	private int id;
	private String cognome;
	private String nome;
	/**
	 * The date is kept as a string, and no format is fixed here.
	 */
	private String data;
	private int pagato;
	private Tavolo tavolo;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCognome() {
		return cognome;
	}

	public void setCognome(String cognome) {
		this.cognome = cognome;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public int getPagato() {
		return pagato;
	}

	public void setPagato(int pagato) {
		this.pagato = pagato;
	}

	public Tavolo getTavolo() {
		return tavolo;
	}

	public void setTavolo(Tavolo tavolo) {
		this.tavolo = tavolo;
	}
}
