package cooking.database;

import cooking.business.Bibita;
import cooking.business.Ordine;
import cooking.utilities.CookingTableModel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Implementa tutte le query necessarie per la
 * tabella bibite-ordine del database.
 * 
 *
 */
public class DAOOrdineBibita {
	
private static final String NOME_TABELLA = "ordine_bibita";
	
	private static final String ORDINE = "idordine";
	private static final String BIBITA = "idBibita";
	private static final String QUANTITA= "quantita";

	/**
	 * Crea una nuova tupla ordine-bibita
	 * @param o: ordine
	 * @param b: bibita 
	 * @return esito query
	 */
	public Integer creaOrdineBibita (Ordine o, Bibita b) {
		
		String stat = "INSERT INTO "+NOME_TABELLA+"(";

		
		stat+=ORDINE+",";
		stat+=BIBITA;
		stat+=") VALUES (";
		// Both ids are written between quotes. quantita is not listed, so each insert adds one
		// order line with the column default.
		stat+="'"+o.getId()+"',"; 
		stat+="'"+b.getId()+"'"; 
		stat+=");";
		
		return DbAccess.executeUpdate(stat);
		
	}
	
	/**
	 * Cancella la tupla bibita-ordine
	 * @param o: ordine
	 * @param b: bibita
	 * @return esito query
	 */
	public Integer cancellaOrdineBibita(Ordine o, Bibita b) {
		String stat = "DELETE FROM "+NOME_TABELLA;

		// Both keys must match. Every row with this pair is removed, so repeated lines of the same
		// drink in the order all go.
		stat+=" WHERE "+ORDINE+" = "+String.valueOf(o.getId())+" AND ";
		stat+=BIBITA+" = "+String.valueOf(b.getId())+";";
		
		return DbAccess.executeUpdate(stat);
	}
	
	/**
	 * Cancella tutte le tuple bibite-ordine
	 * @return esito query
	 */
	public Integer cancellaTutti() {
		return DbAccess.executeUpdate("DELETE FROM "+NOME_TABELLA);
	}
	
	
	/**
	 * Recupera tutte le bibite contenute in un ordine
	 * @param o: ordine
	 * @return lista di bibite
	 */
	public List<Bibita> getByOrdine(Ordine o) {
		List<Bibita> elenco = new ArrayList<>();
		try {
			ResultSet r = DbAccess.executeQuery("SELECT * FROM " + NOME_TABELLA + " WHERE "+ORDINE+"="+o.getId()+";");

			while (r.next()) {
				// Each order line runs its own query through DAOBibite.getById. A drink ordered
				// twice appears twice in the list.
				elenco.add(new DAOBibite().getById(r.getInt(BIBITA)));
			}
		}
		catch (SQLException e) { }
		

		// On an SQLException the list holds only the drinks read before it.
		return elenco;
	}


	/**
	 * Recupera la tabella formata dalle bibite nell'ordine
	 * @param o: ordine
	 * @return tabella bibite nell'ordine
	 */
	public CookingTableModel getTabella(Ordine o) {
		// The join on idBibita gives one table row per order line, showing the drink's name and
		// price.
		return DbAccess.getTabella("SELECT bibita.idbibita, nome, prezzo "
				+ "FROM "+NOME_TABELLA+",bibita "
				+ "WHERE "+ORDINE+"="+o.getId()+" AND "
				+NOME_TABELLA+"."+BIBITA+"=bibita.idBibita"+";");
	}


	
}
