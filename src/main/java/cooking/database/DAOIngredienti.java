package cooking.database;

import cooking.business.Ingrediente;
import cooking.utilities.CookingTableModel;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 
 * Implementa tutte le query necessarie per la
 * tabella degli ingredienti del database.
 * 
 *
 */
public class DAOIngredienti {
	
	private static final String NOME_TABELLA = "ingrediente";
	private static final String ID = "idIngrediente";
	private static final String NOME = "nome";
	private static final String PREZZO = "prezzo_unitario";
	private static final String QUANTITA = "quantita";
	
	/**
	 * Raddoppia gli apici del valore per usarlo dentro una stringa SQL
	 * @param valore: valore da inserire nella query
	 * @return valore con gli apici raddoppiati
	 */
	private static String escape(Object valore) {
		// Doubling each single quote keeps the value inside one SQL string literal. A null value
		// becomes the text "null".
		return String.valueOf(valore).replace("'", "''");
	}
	
	/**
	 * Inserisce nuovo ingrediente nel database
	 * @param i: ingrediente da inserire
	 * @return esito query
	 */
	public Integer creaIngrediente(Ingrediente i) {
		String stat = "INSERT INTO "+NOME_TABELLA+"(";
		stat+=NOME+",";
		stat+=PREZZO;
		stat+=") VALUES (";
		stat+="'"+escape(i.getNome())+"',";
		// The price is not escaped. Its string form goes between quotes. The quantita column is
		// not listed, so it gets whatever default the table has.
		stat+="'"+i.getPrezzo()+"'"; 
		stat+=");";
		// The full statement is printed to standard output before it runs.
		System.out.println(stat);
		return DbAccess.executeUpdate(stat);
	}
	
	/**
	 * Modifica un ingrediente esistente
	 * @param ingr: ingrediente da sostituire
	 * @return esito query
	 */
	public Integer modificaIngrediente(Ingrediente ingr) {
		String stat = "UPDATE "+NOME_TABELLA+"  SET ";
		stat+=NOME+"='"+escape(ingr.getNome())+"',";
		stat+=PREZZO+"='"+ingr.getPrezzo()+"'";
		stat+="WHERE "+ID+" = "+ingr.getId()+";"; // non cambio id
		
		return DbAccess.executeUpdate(stat);
	}
	
	/**
	 * Cancella l'ingrediente dato l'id
	 * @param id: dell'ingrediente da cancellare
	 * @return esito query
	 */
	public Integer cancellaIngrediente(int id) {
		String stat = "DELETE FROM "+NOME_TABELLA;
		stat+=" WHERE "+ID+" = "+String.valueOf(id)+";";
		
		return DbAccess.executeUpdate(stat);
	}
	
	/**
	 * Cancella tutti gli ingredienti dal database
	 * @return esito query
	 */
	public Integer cancellaTutti() {
		Integer successo = DbAccess.executeUpdate("DELETE FROM "+NOME_TABELLA);
		// Restarting idIngrediente at 0 makes new ingredients number from the start again. Only
		// the DELETE count is returned.
		DbAccess.executeUpdate("ALTER TABLE "+NOME_TABELLA+" ALTER COLUMN "+ID+" RESTART WITH "+0);
		return successo;
	}
	
	
	/**
	 * Recupera un ingrediente dato il suo id
	 * @param id
	 * @return ingrediente
	 */
	public Ingrediente getById(int id) {
		Ingrediente i = new Ingrediente();
		try {
			ResultSet r = DbAccess.executeQuery("SELECT * FROM " + NOME_TABELLA + " WHERE "+ID+"="+id+";");
			// An id with no row gives null rather than an empty Ingrediente.
			if (!r.first()) return null;
			i.setId(id);
			i.setNome(r.getString(NOME));
			i.setPrezzo(r.getFloat(PREZZO));
		}
		catch (SQLException e) { }
		return i;
	}


	/**
	 * Recupera la tabella contenente tutti gli ingredienti
	 * @return tabella ingredienti
	 */
	public CookingTableModel getTabella() {
		return DbAccess.getTabella("SELECT * FROM "+NOME_TABELLA);
	}
	
	//restituisce la tabella degli ingredienti mancanti in un prodotto
	/**
	 * Recupera la tabella contenente tutti gli 
	 * ingredienti mancanti in un prodotto
	 * @return tabella ingredienti mancanti
	 */
		public CookingTableModel getIngredientiMancanti(int prodotto) {

			// The inner select keeps the ids not linked to this product in prodfin_ingred. The
			// join back to ingrediente adds their name and price. A product with no links returns
			// every ingredient.
			String query="SELECT ingrediente.idIngrediente,nome,prezzo_unitario from ingrediente,"+
						 "(select idIngrediente from ingrediente WHERE idIngrediente NOT IN "+
						 "(select ingred from prodfin_ingred where prod_fin="+prodotto+")) AS T where ingrediente.idIngrediente=T.idIngrediente";
			return DbAccess.getTabella(query);
		}

		/**
		 * Recupera la tabella contenente tutti gli ingredienti di un prodotto
		 * @return tabella ingredienti 
		 */

			public CookingTableModel getTabellaIngredienti(int prodotto) {

				// The join goes through prodfin_ingred, so an ingredient linked twice to the same
				// product appears twice.
				String query="SELECT idIngrediente,nome,prezzo_unitario from ingrediente,prodfin_ingred"+
							" where ingrediente."+ID+"=prodfin_ingred.ingred"+
							" AND prodfin_ingred.prod_fin="+prodotto;

				return DbAccess.getTabella(query);
			}
}
