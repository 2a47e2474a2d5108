package cooking.database;

import cooking.business.Bibita;
import cooking.utilities.CookingTableModel;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 
 * Implementa tutte le query necessarie per la
 * tabella bibite del database
 * 
 *
 */
public class DAOBibite {
	
	private static final String NOME_TABELLA = "bibita";
	private static final String ID = "idBibita";
	private static final String NOME = "nome";
	private static final String PREZZO = "prezzo";
	private static final String QUANTITA = "quantita";
	private static final String DESCRIZIONE = "descrizione";
	private static final String CATEGORIA = "categoria";
	
	/**
	 * Raddoppia gli apici del valore per usarlo dentro una stringa SQL
	 * @param valore: valore da inserire nella query
	 * @return valore con gli apici raddoppiati
	 */
	private static String escape(Object valore) {
		// Doubling each single quote keeps the value inside one SQL string literal, so O'Neil is
		// written as O''Neil. A null value becomes the text "null" through String.valueOf.
		return String.valueOf(valore).replace("'", "''");
	}
	
	/**
	 * Crea una nuova bevanda.
	 * @param b: bibita da inserire
	 * @return numero di righe modificate
	 */
	public Integer creaBibita(Bibita b) {
		String stat = "INSERT INTO "+NOME_TABELLA+"(";
		stat+=NOME+",";
		stat+=PREZZO+",";
		stat+=QUANTITA+",";
		stat+=DESCRIZIONE+",";
		stat+=CATEGORIA;
		stat+=") VALUES (";
		stat+="'"+escape(b.getNome())+"',";
		// The price does not go through escape. Its string form is put between quotes as it is.
		stat+="'"+b.getPrezzo()+"',";
		stat+="'"+escape(b.getQuantita())+"',";
		stat+="'"+escape(b.getDescrizione())+"',";
		stat+="'"+escape(b.getCategoria())+"'"; 
		stat+=");";
		return DbAccess.executeUpdate(stat);
	}
	
	
	/**
	 * Modifica una bibita esistente.
	 * @param b: bibita modificata
	 * @return numero di righe modificate
	 */
	public Integer modificaBibita(Bibita b) {
		String stat = "UPDATE "+NOME_TABELLA+" SET ";
		stat+=NOME+"='"+escape(b.getNome())+"',";
		stat+=PREZZO+"='"+b.getPrezzo()+"',";
		stat+=QUANTITA+"='"+escape(b.getQuantita())+"',";
		stat+=DESCRIZIONE+"='"+escape(b.getDescrizione())+"',";
		stat+=CATEGORIA+"='"+escape(b.getCategoria())+"' ";
		// The id is appended without quotes. The WHERE on the key limits the update to that one
		// drink.
		stat+="WHERE "+ID+" = "+b.getId()+";";
		
		return DbAccess.executeUpdate(stat);
	}
	
	
	/**
	 * Cancella la bibita dato l'id
	 * @param id: id della bibita
	 * @return numero di righe modificate
	 */
	public Integer cancellaBibita(int id) {
		String stat = "DELETE FROM "+NOME_TABELLA;
		stat+=" WHERE "+ID+" = "+String.valueOf(id)+";";
		
		return DbAccess.executeUpdate(stat);
	}
	
	
	/**
	 * Cancella ogni bibita dal database
	 * @return numero di righe modificate
	 */
	public Integer cancellaTutti() {
		Integer successo = DbAccess.executeUpdate("DELETE FROM "+NOME_TABELLA);
		// After every row is deleted, the idBibita counter restarts at 0, so new drinks are
		// numbered from the start again. Only the count from the DELETE is returned, not the
		// result of this statement.
		DbAccess.executeUpdate("ALTER TABLE "+NOME_TABELLA+" ALTER COLUMN "+ID+" RESTART WITH "+0);
		return successo;
	}
	
	
	
	/**
	 * Restituisce tutti i dettagli di una bibita
	 * dato il suo id
	 * @param id: id della bevanda
	 * @return bevanda
	 */
	public Bibita getById(int id) {
		Bibita b = new Bibita();
		try {
			ResultSet r = DbAccess.executeQuery("SELECT * FROM " + NOME_TABELLA + " WHERE "+ID+"="+id+";");
			r.first();
			// The id is taken from the argument, while the other fields are read by column name
			// from the first row.
			b.setId(id);
			b.setNome(r.getString(NOME));
			b.setPrezzo(r.getFloat(PREZZO));
			b.setQuantita(r.getString(QUANTITA));
			b.setDescrizione(r.getString(DESCRIZIONE));
			b.setCategoria(r.getString(CATEGORIA));
		}
		catch (SQLException e) { }
		return b;
	}


	/**
	 * Restituisce la tabella delle bevande presenti
	 * @return tabella bevande
	 */
	public CookingTableModel getTabella() {
		// The join replaces the numeric categoria with the category name from categoria_bibita,
		// aliased back to categoria. A drink with no matching category row is left out.
		return DbAccess.getTabella("SELECT bibita.idBibita,bibita.nome,bibita.prezzo,bibita.quantita,bibita.descrizione,categoria_bibita.nome as categoria FROM "+NOME_TABELLA+",categoria_bibita WHERE idCategoriaB=categoria ");
	}


	/**
	 * Restituisce la tabella delle bevande nella categoria
	 * @param c: categoria delle bevande
	 * @return tabella bevande per categoria
	 */
	public CookingTableModel getTabellabyCategoria(int c) {
		// Unlike getTabella, this returns the raw columns, so categoria holds the numeric id
		// rather than the name.
		return DbAccess.getTabella("SELECT * FROM "+NOME_TABELLA+" WHERE "+CATEGORIA+"="+c+";");
	}

}
