/*
 * Reads and writes restaurant orders in the ordine table by building SQL text from an Ordine and
 * handing it to DbAccess, which runs updates, single-row queries and table-model queries. Text
 * values pass through escape before being quoted, while numeric ids are concatenated directly.
 * Reads rebuild the linked table through DAOTavoli. getOrdine and getOrdineByTavolo join the drink
 * and finished-product order lines into one list per order or per table, and getOrdine also adds
 * the cost of chosen extras to each line's price.
 */
package cooking.database;

import cooking.business.Ordine;
import cooking.utilities.CookingTableModel;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DAOOrdini {

	private static final String NOME_TABELLA = "ordine";

	private static final String ID = "idOrdine";
	
	private static final String COGNOME = "cognome";
	
	private static final String PAGATO = "Pagato";
	
	private static final String NOME = "nome";
	
	private static final String DATA = "data";
	
	private static final String TAVOLO = "tavolo";

	public DAOOrdini() {}
	
	//raddoppia gli apici per poter inserire il valore in una stringa SQL
	private static String escape(Object valore) {
		// Doubling each single quote lets the value sit inside a quoted SQL literal, so it's
		// becomes it''s; a null argument becomes the text null through String.valueOf.
		return String.valueOf(valore).replace("'", "''");
	}

	public Integer creaOrdine(Ordine o) {
		String stat = "INSERT INTO " + NOME_TABELLA +"(";
		
		stat += COGNOME + ",";
		stat += NOME + ",";
		stat += DATA + ",";
		stat += PAGATO;
		// The tavolo column is named only when the order has a table, so orders without one leave
		// it to the column default; the value list must test the same condition to keep columns
		// and values aligned.
		if(o.getTavolo() != null) stat += "," + TAVOLO;
		stat += ") VALUES (";
		stat += "'" + escape(o.getCognome()) + "',";
		stat += "'" + escape(o.getNome())+ "',";
		stat += "'" + escape(o.getData()) + "',";
		stat += "'" + o.getPagato()  + "'";
		if(o.getTavolo() != null) stat += ",'" + o.getTavolo().getId()  + "'";
		stat +=	");";
		// The full statement is printed to standard output before it runs.
		System.out.println(stat);
		return DbAccess.executeUpdate(stat);
	}

	public Integer modificaOrdine(Ordine o) {
		String stat = "UPDATE " + NOME_TABELLA + "  SET ";
		stat += COGNOME + "='" + escape(o.getCognome()) + "',";
		stat += NOME + "='" + escape(o.getNome())+ "',";
		stat += DATA + "='"+ escape(o.getData()) + "',";
		stat += PAGATO + "='"+ o.getPagato() + "',";
		// Unlike the insert, an update with no table writes NULL explicitly, so removing the table
		// from an order clears it; the trailing space in both branches separates the value from
		// WHERE.
		if(o.getTavolo() != null)stat += TAVOLO + "='"+ o.getTavolo().getId() + "' ";
		else stat += TAVOLO + "=" + "NULL ";
		stat += "WHERE " + ID + " = " + o.getId() + ";";
		return DbAccess.executeUpdate(stat);
	}

	public Integer cancellaOrdine(int id) {
		String stat = "DELETE FROM " + NOME_TABELLA;
		stat += " WHERE " + ID + " = " + String.valueOf(id) + ";";
		return DbAccess.executeUpdate(stat);
	}

	public Integer cancellaTutti() {
		// Only the result of the DELETE is returned; the identity restart that follows makes the
		// next inserted order get id 0, and its own result is discarded.
		Integer successo = DbAccess.executeUpdate("DELETE FROM " + NOME_TABELLA);
		DbAccess.executeUpdate("ALTER TABLE " + NOME_TABELLA + " ALTER COLUMN " + ID + " RESTART WITH 0");
		return successo;
	}
	
	public Ordine getById(int id) {
		Ordine o = new Ordine();
		String s = "";
		try {
			s = "SELECT * FROM " + NOME_TABELLA + " WHERE " + ID + "=" + id + ";" ;
			ResultSet r = DbAccess.executeQuery(s);
			// The id is taken from the argument, not the row. If no row matches or any JDBC call
			// fails, the exception is swallowed and the Ordine is returned with only the fields
			// set so far.
			r.first();
			o.setId(id);
			o.setCognome(r.getString(COGNOME));
			o.setNome(r.getString(NOME));
			o.setData(r.getString(DATA));
			o.setPagato(r.getInt(PAGATO));
			// getInt yields 0 for SQL NULL, so the value is read once only so that wasNull can
			// tell a missing table from table 0.
			r.getInt(TAVOLO);
			if(r.wasNull())
				o.setTavolo(null);
			else
				o.setTavolo(new DAOTavoli().getById(r.getInt(TAVOLO)));
		} catch (SQLException e) {} 
		return o;
	}

	public CookingTableModel getTabella() {
		return DbAccess.getTabella("SELECT * FROM " + NOME_TABELLA);
	}

	public CookingTableModel getTabellaOrdiniNonPagati() {
		// Keeps only the rows whose pagato equals '0', the orders not yet paid.
		return DbAccess.getTabella("SELECT * FROM " + NOME_TABELLA +" WHERE pagato" +"='"+ "0" + "'");
	}

	public CookingTableModel getOrdine(int ordine) {
		// Three branches are joined: drink lines, product lines with no effective extras, and
		// product lines that have extras, whose name gets a trailing " *" marker. The columns are
		// line id (Prodotto), nome and prezzo, sorted by line id.
		CookingTableModel tableModel=DbAccess.getTabella("SELECT ordine_bibita.idordbibita AS Prodotto, nome, prezzo FROM ordine_bibita,bibita " +
				"WHERE idOrdine="+ordine +" AND ordine_bibita.idBibita=bibita.idBibita " +
				"UNION " +
				"SELECT ordine_prodfin.idordprodfin as Prodotto, nome, prezzo FROM ordine_prodfin,prodotto_finito " +
				"WHERE idordine="+ordine +" " +
				"AND idProdfin=idProd " +
				"and idordprodfin not in (select aggiunta_effettiva.idordprodfin from aggiunta_effettiva, ordine_prodfin where idordine="+ordine+" and ordine_prodfin.idordprodfin=aggiunta_effettiva.idordprodfin) union "+
				"SELECT ordine_prodfin.idordprodfin as Prodotto, concat(nome, ' *') as nome, prezzo FROM ordine_prodfin,prodotto_finito " +
				"WHERE idordine="+ordine +" " +
				"AND idProdfin=idProd "+
				"and idordprodfin in (select aggiunta_effettiva.idordprodfin from aggiunta_effettiva, ordine_prodfin where idordine="+ordine+" and ordine_prodfin.idordprodfin=aggiunta_effettiva.idordprodfin) "+
				"order by Prodotto");
		String query;
		ResultSet rs;
		// For each row, sums the unit prices of the ingredients added to that line and adds the
		// sum to column 2, which arrives as a String: a price of "5.0" with extras costing 1.0 and
		// 0.5 becomes the Float 6.5.
		for(int i=0; i<tableModel.getRowCount(); i++){
			query="select sum(prezzo_unitario) as costo from ingrediente, possibile_aggiunta, aggiunta_effettiva, ordine_prodfin "+
					"where idordine="+ordine +" and ordine_prodfin.idordprodfin="+tableModel.getValueAt(i, 0)+
					" and ingrediente.idingrediente=possibile_aggiunta.idingrediente and idpossagg=idaggiunta and aggiunta_effettiva.idordprodfin = ordine_prodfin.idordprodfin";
			rs=DbAccess.executeQuery(query);
			try {
				// The aggregate gives a single row; with no extras SUM is NULL and getFloat
				// returns 0, leaving the price unchanged.
				rs.last();
				tableModel.setValueAt(Float.parseFloat((String)tableModel.getValueAt(i, 2))+rs.getFloat("costo"), i, 2);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return tableModel;
	}

	public CookingTableModel getOrdineByTavolo(int tavolo) {
		// Lists every item of the unpaid orders at one table. The columns are the drink or product
		// id, its name, its price and the order line id (idprod), sorted by line id.
		String query="SELECT ordine_bibita.idBibita as Prodotto, bibita.nome," +
				"                        prezzo, idordbibita as idprod FROM ordine_bibita,bibita,ordine " +
				"WHERE ordine.Tavolo="+tavolo +" AND ordine_bibita.idBibita=bibita.idBibita AND ordine.idOrdine=ordine_bibita.idOrdine AND pagato='0' " +
				"UNION " +
				"SELECT ordine_prodfin.idProdfin as Prodotto,prodotto_finito.nome," +
				"                                            prezzo, ordine_prodfin.idordprodfin as idprod FROM ordine_prodfin,prodotto_finito,ordine " +
				"WHERE ordine.Tavolo="+tavolo +" AND ordine_prodfin.idProdfin=prodotto_finito.idProd and ordine.idOrdine=ordine_prodfin.idOrdine AND pagato='0' order by idprod";
		return DbAccess.getTabella(query);
	}
	
	public Ordine getOrdineByIdTavolo(int tavolo) {
		String s = "";
		Ordine o = new Ordine();
		try {
			// Takes the first unpaid order at the table; if none is found or a JDBC call fails,
			// the exception is swallowed and the Ordine is returned with whatever fields were
			// already set.
			s = "SELECT * FROM " + NOME_TABELLA + " WHERE " + TAVOLO + "=" + tavolo + " AND pagato='0';" ;
			ResultSet r = DbAccess.executeQuery(s);
			r.first();
			o.setId(r.getInt(ID));
			o.setCognome(r.getString(COGNOME));
			o.setNome(r.getString(NOME));
			o.setData(r.getString(DATA));
			o.setPagato(r.getInt(PAGATO));
			// The table is always loaded here, because the WHERE clause ensures the column holds
			// the requested table id.
			o.setTavolo(new DAOTavoli().getById(r.getInt(TAVOLO)));
		} catch (SQLException e) {} 
		return o;
	}
	
}
