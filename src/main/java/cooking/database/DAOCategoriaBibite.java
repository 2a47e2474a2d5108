package cooking.database;

import cooking.business.Categoria;
import cooking.utilities.CookingTableModel;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Implementa tutte le query necessarie per la
 * tabella delle categorie delle bibite nel database.
 * 
 *
 */
public class DAOCategoriaBibite {
	
	private static final String NOME_TABELLA = "categoria_bibita";
	private static final String ID = "idCategoriaB";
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
	 * Mette una nuova categoria di bibite nella tabella 
	 * delle categorie di bibite.
	 * @param b: da inserire
	 * @return numero di righe modificate
	 */
	public Integer creaCategoria(Categoria b) {
		String stat = "INSERT INTO "+NOME_TABELLA+"(";
		stat+=NOME;
		stat+=") VALUES (";
		stat+="'"+escape(b.getNome())+"'"; 
		
		stat+=");";
		return DbAccess.executeUpdate(stat);
	}
	
	
	/** 
	 * Data una categoria, modifica
	 * il suo valore nel database.
	 * @param b: categoria con dati modificati
	 * @return numero di righe modificate
	 */
	public Integer modificaCategoria(Categoria b) {
		String stat = "UPDATE "+NOME_TABELLA+" SET ";
		stat+=NOME+"='"+escape(b.getNome())+"' ";
		stat+="WHERE "+ID+" = "+b.getId()+";";
		
		return DbAccess.executeUpdate(stat);
	}
	
	/**
	 * Cancella la categoria dato l'id
	 * @param id: id della categoria da eliminare
	 * @return numero di righe modificate
	 */
	public Integer cancellaCategoria(int id) {
		String stat = "DELETE FROM "+NOME_TABELLA;
		stat+=" WHERE "+ID+" = "+String.valueOf(id)+";";
		
		return DbAccess.executeUpdate(stat);
	}
	
	/**
	 * Cancella tutte le categorie esistenti
	 * @return numero di righe modificate
	 */
	public Integer cancellaCategoriaTutti() {
		Integer successo = DbAccess.executeUpdate("DELETE FROM "+NOME_TABELLA);
		// Restarting idCategoriaB at 0 makes new categories number from the start again. The
		// caller only gets the DELETE count.
		DbAccess.executeUpdate("ALTER TABLE "+NOME_TABELLA+" ALTER COLUMN "+ID+" RESTART WITH "+0);
		return successo;
	}
	
	
	/**
	 * Recupera i dettagli di una categoria data l'id
	 * @param id: id della categoria
	 * @return categoria
	 */
	public Categoria getById(int id) {
		Categoria b = new Categoria();
		try {
			ResultSet r = DbAccess.executeQuery("SELECT * FROM " + NOME_TABELLA + " WHERE "+ID+"="+id+";");
			// An id with no row gives null rather than an empty Categoria, so callers must check
			// for null.
			if (!r.first()) return null;
			b.setId(id);
			b.setNome(r.getString(NOME));
		}
		catch (SQLException e) { }
		return b;
	}


	/** 
	 * Restituisce la tabella contenente tutte le categorie
	 * di bibite esistenti nel database
	 * @return tabella delle categorie
	 */
	public CookingTableModel getTabella() {
		return DbAccess.getTabella("SELECT * FROM "+NOME_TABELLA);
	}
	
	/**
	 * Recupera la categoria delle bibite dato il nome
	 * @param nome: nome categoria
	 * @return categoria
	 */
	public Categoria getByNome(String nome) {
		Categoria s = new Categoria();
		try {
			// The match is on nome. If several categories share a name, the id comes from the
			// first row returned.
			ResultSet r = DbAccess.executeQuery("SELECT * FROM "+NOME_TABELLA+" WHERE nome='"+escape(nome)+"';");
			r.first();
			s.setId(r.getInt(ID));
			// The name comes from the argument, not from the row.
			s.setNome(nome);
		} catch (SQLException ex) {
			// After the stack trace the method still returns a Categoria, holding only the fields
			// set before the exception.
			ex.printStackTrace();
		}
		return s;
	}

}
