package cooking.database;

import cooking.business.Ordine;
import cooking.business.ProdottoFinito;
import cooking.utilities.CookingTableModel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementa tutte le query necessarie per la
 * tabella prodotto-ordine del database.
 * 
 *
 */
public class DAOOrdineProdotto {
	
private static final String NOME_TABELLA = "ordine_prodfin";
	
	private static final String ORDINE = "idordine";
	private static final String PRODOTTO = "idProdfin";
	private static final String QUANTITA= "quantita";
	
	/**
	 * Crea una nuova tupla ordine-prodotto
	 * @param o: ordine
	 * @param p: prodotto
	 * @return esito query
	 */
	public Integer creaOrdineProdotto (Ordine o, ProdottoFinito p) {
		
		String stat = "INSERT INTO "+NOME_TABELLA+"(";

		
		stat+=ORDINE+",";
		stat+=PRODOTTO;
		stat+=") VALUES (";
		stat+="'"+o.getId()+"',"; 
		stat+="'"+p.getId()+"'"; 
		stat+=");";

		
		return DbAccess.executeUpdate(stat);
		
	}
	
	/**
	 * Cancella la tupla prodotto-ordine
	 * @return esito query
	 */
	public Integer cancellaOrdineProdotto(Ordine o, ProdottoFinito p) {
		String stat = "DELETE FROM "+NOME_TABELLA;

		stat+=" WHERE "+ORDINE+" = "+String.valueOf(o.getId())+" AND ";
		// Every line of this product in the order is removed, not just one of them.
		stat+=PRODOTTO+" = "+String.valueOf(p.getId())+";";
		
		return DbAccess.executeUpdate(stat);
	}
	
	/**
	 * Cancella tutte le tuple prodotto-ordine
	 * @return esito query
	 */
	public Integer cancellaTutti() {
		return DbAccess.executeUpdate("DELETE FROM "+NOME_TABELLA);
	}
	
	/**
	 * Recupera tutti i prodotti nell'ordine 
	 * @param o: ordine
	 * @return lista di prodotti nell'ordine
	 */
	public List<ProdottoFinito> getByOrdine(Ordine o) {
		List<ProdottoFinito> elenco = new ArrayList<>();
		try {
			ResultSet r = DbAccess.executeQuery("SELECT * FROM " + NOME_TABELLA + " WHERE "+ORDINE+"="+o.getId()+";");

			while (r.next()) {
				// Each order line runs its own query through DAOProdotti.getById. A repeated
				// product appears once per line.
				elenco.add(new DAOProdotti().getById(r.getInt(PRODOTTO)));
			}
		}
		catch (SQLException e) { }
		

		return elenco;
	}

	/**
	 * Recupera la tabella con i prodotti nell'ordine 
	 * @param o: ordine
	 * @return tabella prodotti nell'ordine
	 */
	public CookingTableModel getTabella(Ordine o) {
		// The first half lists order lines with no row in aggiunta_effettiva under the plain name.
		// The second half lists lines that have at least one row there, with " *" appended, so
		// Pizza becomes "Pizza *". Each line falls into exactly one half. Keeping idordprodfin
		// lets the same product appear once per line even after UNION removes duplicates. The rows
		// are sorted by idordprodfin.
		return DbAccess.getTabella("SELECT idordprodfin, idProd, nome, prezzo "
				+ "FROM "+NOME_TABELLA+",prodotto_finito "
				+ "WHERE "+ORDINE+"="+o.getId()+" AND "
				+PRODOTTO+"="+"idProd and idordprodfin not in (select aggiunta_effettiva.idordprodfin from aggiunta_effettiva, ordine_prodfin where "+ORDINE+"="+o.getId()+" and "+NOME_TABELLA+".idordprodfin=aggiunta_effettiva.idordprodfin) "
				+"union SELECT idordprodfin, idProd, concat(nome, ' *') as nome, prezzo " //questa parte fa vedere solo i prodotti già modificati
				+"FROM "+NOME_TABELLA+",prodotto_finito "
				+"WHERE "+ORDINE+"="+o.getId()+" AND "
				+PRODOTTO+"="+"idProd and idordprodfin in (select aggiunta_effettiva.idordprodfin from aggiunta_effettiva, ordine_prodfin where "+ORDINE+"="+o.getId()+" and "+NOME_TABELLA+".idordprodfin=aggiunta_effettiva.idordprodfin)"
				+"order by idordprodfin");
	}
}
