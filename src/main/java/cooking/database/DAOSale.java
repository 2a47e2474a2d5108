/*
 * Stores dining rooms in the sala table, turning Sala objects into SQL text run through DbAccess
 * and reading them back by id or by name. Names are quoted after escape doubles their single
 * quotes. Failed lookups print the stack trace and return whatever Sala fields were already set.
 */
package cooking.database;

import cooking.business.Sala;
import cooking.utilities.CookingTableModel;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DAOSale{

	private static final String NOME_TABELLA = "sala";

	private static final String ID = "idSala";
	
	private static final String NOME = "nome";

	public DAOSale() {}

	//raddoppia gli apici per poter inserire il valore in una stringa SQL
	private static String escape(Object valore) {
		// it's becomes it''s, so the name stays a single literal; a null name is sent as the text
		// null.
		return String.valueOf(valore).replace("'", "''");
	}

	public Integer creaSala(Sala s) 
	{
		String stat = "INSERT INTO " + NOME_TABELLA +"(";

		stat += NOME;
		stat += ") VALUES (";
		stat += "'" + escape(s.getNome()) + "'";
		stat +=	");";
		return DbAccess.executeUpdate(stat);
	}


	public Integer modificaSala(Sala s)
	{
		String stat = "UPDATE " + NOME_TABELLA + "  SET ";
		stat += NOME + "='" + escape(s.getNome()) + "'";
		stat += "WHERE " + ID + " = " + s.getId() + ";";
		return DbAccess.executeUpdate(stat);
	}


	public Integer cancellaSala(int id) 
	{
		String stat = "DELETE FROM " + NOME_TABELLA;
		stat += " WHERE " + ID + " = " + String.valueOf(id) + ";";
		return DbAccess.executeUpdate(stat);
	}


	public Integer cancellaTutti()
	{
		Integer successo = DbAccess.executeUpdate("DELETE FROM " + NOME_TABELLA);
		// Restarts the identity so the next room gets id 0; the result of this statement is
		// discarded.
		DbAccess.executeUpdate("ALTER TABLE " + NOME_TABELLA + " ALTER COLUMN " + ID + " RESTART WITH 0");
		return successo;
	}


	public Sala getById(int id) 
	{
		Sala s = new Sala();
		try
		{
			String c = "SELECT * FROM " + NOME_TABELLA + " WHERE " + ID + "=" + id + ";" ;
			ResultSet r = DbAccess.executeQuery(c);
			// The id comes from the argument; only the name is read from the row.
			r.first();
			s.setId(id);
			s.setNome(r.getString(NOME));
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
		}
		return s;
	}
	
	public Sala getByNome(String nome)
	{
		Sala s = new Sala();
		try
		{
			// Matches the exact escaped name; if several rooms share the name, the first row
			// returned supplies the id.
			String c = "SELECT * FROM " + NOME_TABELLA + " WHERE " + NOME + "='" + escape(nome) + "';" ;
			ResultSet r = DbAccess.executeQuery(c);
			r.first();
			s.setId(r.getInt(ID));
			// The name is taken from the argument and the id from the row.
			s.setNome(nome);
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
		}
		return s;
	}

	public CookingTableModel getTabella() {
		return DbAccess.getTabella("SELECT * FROM " + NOME_TABELLA);
	}
}
