/*
 * Maps finished products in the prodotto_finito table to ProdottoFinito objects. It builds INSERT,
 * UPDATE, DELETE and SELECT text, with quoted text values passed through escape and ids
 * concatenated directly, then runs it through DbAccess. getTabella joins the category table so the
 * grid shows category names, while getTabellabyCategoria filters the raw rows by category id.
 */
package cooking.database;

import cooking.business.ProdottoFinito;
import cooking.utilities.CookingTableModel;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DAOProdotti {

	private static final String NOME_TABELLA = "prodotto_finito";

	private static final String ID = "idProd";

	private static final String NOME = "nome";

	private static final String PREZZO = "prezzo";

	private static final String DESCRIZIONE = "descrizione";
	
	private static final String CATEGORIA = "categoria";

	public DAOProdotti() {}
	
	//raddoppia gli apici per poter inserire il valore in una stringa SQL
	private static String escape(Object valore) {
		// Doubling single quotes stores text like l'oste as l''oste inside the literal; null
		// values become the text null.
		return String.valueOf(valore).replace("'", "''");
	}

	public Integer creaProdottoFinito(ProdottoFinito p)  
	{
		String stat = "INSERT INTO " + NOME_TABELLA +"(";

		stat += NOME + ",";
		stat += PREZZO + ",";
		stat += DESCRIZIONE + ",";
		stat += CATEGORIA;

		stat += ") VALUES (";
		stat += "'" + escape(p.getNome()) + "',";
		// The price is quoted but not escaped, so its string form is sent as is.
		stat += "'" + p.getPrezzo()+ "',";
		stat += "'" + escape(p.getDescrizione()) +"',";
		stat += "'" + escape(p.getCategoria()) +"'";
		stat +=	");";
		return DbAccess.executeUpdate(stat);
	}


	public Integer modificaProdottoFinito(ProdottoFinito p) 
	{
		String stat = "UPDATE " + NOME_TABELLA + " SET ";
		stat += NOME + "='" + escape(p.getNome()) + "',";
		stat += PREZZO + "='" + p.getPrezzo()+ "',";
		stat += DESCRIZIONE + "='" + escape(p.getDescrizione()) +"',";
		stat += CATEGORIA + "='" + escape(p.getCategoria()) +"' ";

		stat += "WHERE " + ID + " = " + p.getId() + ";";
		return DbAccess.executeUpdate(stat);
	}


	public Integer cancellaProdottoFinito(int id) 
	{
		String stat = "DELETE FROM " + NOME_TABELLA;
		stat += " WHERE " + ID + " = " + String.valueOf(id) + ";";
		return DbAccess.executeUpdate(stat);	
	}


	public Integer cancellaTutti() 
	{
		Integer successo = DbAccess.executeUpdate("DELETE FROM " + NOME_TABELLA);
		// Resets the identity so the next product gets id 0; only the DELETE result is returned.
		DbAccess.executeUpdate("ALTER TABLE " + NOME_TABELLA + " ALTER COLUMN " + ID + " RESTART WITH 0");
		return successo;
	}


	public ProdottoFinito getById(int idProdotto)
	{
		ProdottoFinito p = new ProdottoFinito();	
		try
		{	
			String s = "SELECT * FROM " + NOME_TABELLA + "  WHERE " + ID + " = " + idProdotto + ";";
			ResultSet r = DbAccess.executeQuery(s);
			// The id always comes from the argument. On no match or any JDBC failure, the
			// exception is ignored and the product is returned with the fields filled so far.
			r.first();
			p.setId(idProdotto);
			p.setNome(r.getString(NOME));
			p.setPrezzo(r.getFloat(PREZZO));
			p.setDescrizione(r.getString(DESCRIZIONE));
			p.setCategoria(r.getString(CATEGORIA));

		}
		catch(SQLException e){}
		return p;
	}


	public CookingTableModel getTabella() {
		// Replaces the stored category id with categoria_prodotto.nome under the alias categoria,
		// so products whose category has no match in categoria_prodotto are left out.
		return DbAccess.getTabella("SELECT " + NOME_TABELLA + "." + ID + "," + NOME_TABELLA + "." + NOME + "," 
				+ NOME_TABELLA + "." + PREZZO +  "," + NOME_TABELLA + "." + DESCRIZIONE +  ",categoria_prodotto.nome as " + CATEGORIA + 
				" FROM " + NOME_TABELLA + ",categoria_prodotto WHERE idCategoriaP=" + CATEGORIA + " ");
	}
	
	public CookingTableModel getTabellabyCategoria(int c) {
		// Unlike getTabella, this returns all raw columns, with categoria holding the stored id.
		return DbAccess.getTabella("SELECT * FROM " + NOME_TABELLA + " WHERE " + CATEGORIA +"=" + c + ";");
	}
	
}
