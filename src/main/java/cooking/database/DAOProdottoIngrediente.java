/*
 * Manages the prodfin_ingred link table, which records which ingredients belong to each finished
 * product as rows pairing an ingredient id with a product id. Reads return full Ingrediente
 * objects by making one DAOIngredienti.getById call per linked id. getIngredientiNonPresenti gives
 * the complement of a product's list against the ingrediente table.
 */
package cooking.database;

import cooking.business.Ingrediente;
import cooking.business.ProdottoFinito;
import cooking.utilities.CookingTableModel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DAOProdottoIngrediente {

	private static final String NOME_TABELLA = "prodfin_ingred";
	
	private static final String PRODOTTO = "prod_fin";
	
	private static final String INGREDIENTE = "ingred";

	public DAOProdottoIngrediente() {}
	
	//inserisce una nuova relazione tra Ingrediente e Prodotto Finito
	public Integer creaProdottoIngrediente(ProdottoFinito p, Ingrediente i) 
	{
		String stat = "INSERT INTO " + NOME_TABELLA + "(";
		
		stat += INGREDIENTE + ",";
		stat += PRODOTTO;
		
		stat += ") VALUES (";
		// Both ids are written as quoted literals, in ingredient then product order, to match the
		// column list.
		stat += "'" + i.getId() + "',";
		stat += "'" + p.getId()+ "'";
		stat +=	");";
		return DbAccess.executeUpdate(stat);
	}

	//cancella la relazione tra Ingrediente e Prodotto Finito
	public Integer cancellaProdottoIngrediente(ProdottoFinito p, Ingrediente i) 
	{
		String stat = "DELETE FROM " + NOME_TABELLA;
		stat += " WHERE " + INGREDIENTE + " = " + String.valueOf(i.getId()) + " AND ";
		stat += PRODOTTO + " = " + String.valueOf(p.getId()) + ";";
		return DbAccess.executeUpdate(stat);
	}
	
	//cancella tutte le relazioni Ingrediente Prodotto Finito
	public Integer cancellaTutti() 
	{
		// Unlike the other tables, no identity restart follows the delete.
		return DbAccess.executeUpdate("DELETE FROM " + NOME_TABELLA);
	}
	
	//cancella tutti gli ingredienti associati a determinato Prodotto Finito
	public Integer cancellaIngredientiProdotto(ProdottoFinito p) 
	{
		String stat = "DELETE FROM " + NOME_TABELLA;
		stat += " WHERE " + PRODOTTO + " = " + String.valueOf(p.getId()) + ";";
		return DbAccess.executeUpdate(stat);
	}
	
	//ritorna tutti gli ingredienti presenti in un Prodotto Finito dato
	public  List<Ingrediente> getByProdotto(ProdottoFinito p) 
	{
		List<Ingrediente> elenco = new ArrayList<Ingrediente>();
		try 
		{
			
			String s = "SELECT * FROM " + NOME_TABELLA + " WHERE " + PRODOTTO + "=" + p.getId() + ";" ;
			ResultSet r = DbAccess.executeQuery(s);
			// This makes one extra query per link row, so a product with five ingredients costs
			// six queries in total.
			while(r.next()) 
				elenco.add(new DAOIngredienti().getById(r.getInt(INGREDIENTE)));
			// If a JDBC call throws, the catch falls through and the ingredients collected before
			// the failure are returned.
			return elenco;
		} catch (SQLException e) {} 
		return elenco;
	}
 
	//ritorna tutti gli ingredienti NON presenti in un Prodotto Finito dato
	public  List<Ingrediente> getIngredientiNonPresenti(ProdottoFinito p)
	{
		List<Ingrediente> elenco = new ArrayList<Ingrediente>();
		try 
		{
			// The subquery collects the product's ingredient ids and NOT IN keeps every other
			// ingredient, so a product with no links gets the whole ingrediente table.
			String s = "SELECT * FROM ingrediente WHERE idIngrediente NOT IN ( SELECT "+INGREDIENTE+" FROM " + NOME_TABELLA + " WHERE " + PRODOTTO + " = " + p.getId() + ");" ;
			ResultSet r = DbAccess.executeQuery(s);
			while(r.next()) 
				elenco.add(new DAOIngredienti().getById(r.getInt("idIngrediente")));
			return elenco;
		} 
		catch (SQLException e) {} 
		return elenco;
	}
	
	public CookingTableModel getTabella(ProdottoFinito p) {
		// The product id is passed alongside a query containing a ? placeholder instead of being
		// concatenated into it.
		return DbAccess.getTabella("SELECT * FROM " + NOME_TABELLA + " WHERE " + PRODOTTO + " = ?", p.getId());
	}
	
}
