package cooking.database;

import cooking.transfer.TransferTable;
import cooking.utilities.CookingTableModel;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * Unica connessione al database, aperta con le impostazioni di database.properties.
 * I valori passati dopo la query prendono il posto dei "?" della query.
 */
public class DbAccess {

	/**
	 * One shared connection for all methods, so initConnection must run before any query.
	 */
	private static Connection connessione;

	public static void initConnection() {
		Properties impostazioni = new Properties();
		// Reads the url, user and password keys.
		try (InputStream in = DbAccess.class.getResourceAsStream("/database.properties")) {
			impostazioni.load(in);
			connessione = DriverManager.getConnection(impostazioni.getProperty("url"),
					impostazioni.getProperty("user"), impostazioni.getProperty("password"));
		} catch (IOException | SQLException e) {
			throw new IllegalStateException("Connessione al database non riuscita", e);
		}
	}

	private static PreparedStatement prepara(PreparedStatement stat, Object... valori) throws SQLException {
		for (int i = 0; i < valori.length; i++) {
			// JDBC parameters count from 1, so valori[0] fills the first "?".
			stat.setObject(i + 1, valori[i]);
		}
		return stat;
	}

	/**
	 * @return la chiave generata da una INSERT, se c'e`, altrimenti il numero di righe modificate
	 */
	public static Integer executeUpdate(String sql, Object... valori) {
		try (PreparedStatement stat = prepara(connessione.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS), valori)) {
			int righe = stat.executeUpdate();
			ResultSet chiavi = stat.getGeneratedKeys();
			// An INSERT that generates key 42 returns 42; a DELETE of 3 rows, with no key, returns
			// 3.
			if (chiavi.next() && chiavi.getInt(1) > 0) {
				return chiavi.getInt(1);
			}
			return righe;
		} catch (SQLException e) {
			e.printStackTrace();
			// Failure returns 0, the same value as an update that touched no rows.
			return 0;
		}
	}

	/**
	 * @return un ResultSet scorrevole (first, last, beforeFirst), o null se la query fallisce
	 */
	public static ResultSet executeQuery(String sql, Object... valori) {
		try {
			// The statement is left open because closing it would close the ResultSet.
			// Scroll-insensitive lets callers move back and forth.
			return prepara(connessione.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY), valori).executeQuery();
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static CookingTableModel getTabella(String sql, Object... valori) {
		try {
			TransferTable t = new TransferTable(executeQuery(sql, valori));
			return new CookingTableModel(t.getRighe(), t.getColonne());
		} catch (SQLException e) {
			e.printStackTrace();
			// A failed read gives an empty table with no rows or columns.
			return new CookingTableModel(new Object[0][0], new Object[0]);
		}
	}
}
