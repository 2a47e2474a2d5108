package cooking.database;

import cooking.business.Categoria;
import cooking.utilities.CookingTableModel;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 
 * Implementa tutte le query necessarie per la
 * tabella delle categorie dei prodotti del database.
 * 
 *
 */
public class DAOCategoriaProdotti {

	private static final String NOME_TABELLA = "categoria_prodotto";
	private static final String ID = "idCategoriaP";
	private static final String NOME = "nome";
	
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
	 * Inserisce una nuova categoria nella tabella di categorie dei prodotti
	 * @param c: categoria da inserire
	 * @return esito query
	 */
	public Integer creaCategoria(Categoria c) {
		String stat = "INSERT INTO "+NOME_TABELLA+"(";
		stat+=NOME;
		stat+=") VALUES (";
		stat+="'"+escape(c.getNome())+"'"; 
		
		stat+=");";
		return DbAccess.executeUpdate(stat);
	}
	
	
	/**
	 * Modifica una categoria esistente
	 * @param c: categoria da sostituire
	 * @return esito query
	 */
	public Integer modificaCategoria(Categoria c) {
		String stat = "UPDATE "+NOME_TABELLA+" SET ";
		stat+=NOME+"='"+escape(c.getNome())+"' ";
		stat+="WHERE "+ID+" = "+c.getId()+";";
		
		return DbAccess.executeUpdate(stat);
	}
	
	/**
	 * Elimina la categoria data l'id
	 * @param id: id della categoria da eliminare
	 * @return esito query
	 */
	public Integer cancellaCategoria(int id) {
		String stat = "DELETE FROM "+NOME_TABELLA;
		stat+=" WHERE "+ID+" = "+String.valueOf(id)+";";
		
		return DbAccess.executeUpdate(stat);
	}
	
	/**
	 * Elimina tutte le categorie dal database
	 * @return esito query
	 */
	public Integer cancellaTutti() {
		Integer successo = DbAccess.executeUpdate("DELETE FROM "+NOME_TABELLA);
		// Restarting idCategoriaP at 0 makes new categories number from the start again. Only the
		// DELETE count is returned.
		DbAccess.executeUpdate("ALTER TABLE "+NOME_TABELLA+" ALTER COLUMN "+ID+" RESTART WITH "+0);
		return successo;
	}
	
	
	/**
	 * Recupera una categoria data l'id
	 * @param id: id della categoria
	 * @return categoria
	 */
	public Categoria getById(int id) {
		Categoria c = new Categoria();
		try {
			ResultSet r = DbAccess.executeQuery("SELECT * FROM " + NOME_TABELLA + " WHERE "+ID+"="+id+";");
			// An id with no row gives null rather than an empty Categoria, so callers must check
			// for null.
			if (!r.first()) return null;
			c.setId(id);
			c.setNome(r.getString(NOME));
		}
		catch (SQLException e) { }
		return c;
	}


	/**
	 * Recupera la tabella con tutte le categorie esistenti
	 * @return tabella categorie
	 */
	public CookingTableModel getTabella() {
		return DbAccess.getTabella("SELECT * FROM "+NOME_TABELLA);
	}
	
	
	/**
	 * Recupera una categoria dato il suo nome
	 * @param nome: nome categoria
	 * @return categoria
	 */
	public Categoria getByNome(String nome) {
		Categoria s = new Categoria();
		try {
			// The match is on nome. With duplicate names, the id comes from the first row
			// returned.
			ResultSet r = DbAccess.executeQuery("SELECT * FROM "+NOME_TABELLA+" WHERE nome='"+escape(nome)+"';");
			r.first();
			s.setId(r.getInt(ID));
			// The name is copied from the argument, not read from the row.
			s.setNome(nome);
		} catch (SQLException ex) {
			// After printing the trace, a Categoria is still returned with only the fields set
			// before the exception.
			ex.printStackTrace();
		}
		return s;
	}
}
