/*
 * Copies a scrollable ResultSet into arrays: it counts rows and columns, reads every cell as a
 * string, then stores the column names.
 */
package cooking.transfer;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *
 * Classe che copia i dati e i nomi delle colonne di un ResultSet
 * in una struttura java
 */
public class TransferTable {
    String [] colonne;
    Object[][] dati;
    int numeroColonne;
    int numeroRighe;
    public TransferTable(ResultSet r) throws SQLException{
        // Jumping to the last row makes getRow return the row count, for example 3 for three rows,
        // so the set must be scrollable.
        r.last();
        numeroColonne = r.getMetaData().getColumnCount();
        numeroRighe = r.getRow();
        colonne = new String[numeroColonne];
        dati= new Object[numeroRighe][numeroColonne];
        // Rewinds so that next visits the rows starting from the first.
        r.beforeFirst();
        while(r.next()){
            for(int i = 0 ;i<numeroColonne;i++){
                // JDBC rows and columns start at 1, so row 1 column 1 lands in dati[0][0].
                dati[r.getRow()-1][i]=r.getString(i+1);
            }
        }
        for(int i = 0 ;i<numeroColonne;i++){
            colonne[i]=r.getMetaData().getColumnName(i+1);
        }
    }
    public int getNumeroRighe(){
        return numeroRighe;
    }
    public int getNumeroColonne(){
        return numeroColonne;
    }
    public Object getValue(int r,int c){
        return dati[r][c];
    }
    public String getNomeColonne(int c){
        return colonne[c];
    }
    public String[] getColonne(){
        return colonne;
    }
    public Object[][] getRighe(){
        return dati;
    }

}
