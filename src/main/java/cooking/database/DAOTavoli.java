/*
 * Builds SQL text for the tavolo table by concatenating values and runs it through DbAccess,
 * covering insert, update, delete, lookups by id or name, reservation flag changes and saved
 * screen coordinates. Text values pass through escape before being quoted, while ids and
 * coordinates go in directly. Lookups return a Tavolo whose sala is loaded with a second query
 * through DAOSale, and table listings come back as a CookingTableModel built by DbAccess.
 */
package cooking.database;

import cooking.business.Tavolo;
import cooking.utilities.CookingTableModel;

import java.awt.Point;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DAOTavoli {

    private static final String NOME_TABELLA="tavolo";
    private static final String ID="idTavolo";
    private static final String NOME = "nome";
    private static final String PRENOTATO = "prenotato";
    private static final String SALA = "sala";
    private static final String POSTI = "posti";
    
    public Integer creaTavolo(Tavolo t) {
        String stat = "INSERT INTO tavolo(";
        stat+="nome,";
        stat+="prenotato,";
        stat+="sala,";
        stat+="posti";
        stat+=",xcoord, ycoord) VALUES (";
        stat+="'"+escape(t.getNome())+"',";
        stat+="'"+t.getPrenotato() + "',";
        stat+="'"+t.getSala().getId() + "',";
        stat+="'"+t.getPosti() + "'";
        // Every new table starts at coordinates 150,150 until registraCoords moves it.
        stat += ",'150','150');";
        return DbAccess.executeUpdate(stat);
    }
    public Integer modificaTavolo(Tavolo t){
        String stat = "UPDATE tavolo  SET ";
        stat+="nome='"+escape(t.getNome())+"',";
        stat+="prenotato='" + t.getPrenotato() + "',";
        // Only nome, prenotato and sala change here; posti and the coordinates keep their stored
        // values.
        stat+="sala='"+t.getSala().getId() + "' ";
        stat+="WHERE idTavolo = "+t.getId()+";";
        return DbAccess.executeUpdate(stat);
    }
    public Integer cancellaTavolo(int id) {
        String stat = "DELETE FROM tavolo";
        stat+= " WHERE idTavolo = "+ String.valueOf(id)+ ";";
        return DbAccess.executeUpdate(stat);
    }
    public Integer cancellaTutti(){
        Integer successo =  DbAccess.executeUpdate("DELETE FROM tavolo");
        // Runs after the delete so the next inserted idTavolo restarts from 0; only the delete's
        // result is returned.
        DbAccess.executeUpdate("ALTER TABLE tavolo ALTER COLUMN idTavolo RESTART WITH 0");
        return successo;
    }
    public Tavolo getById(int id) {
        Tavolo t = new Tavolo();
        try {
            ResultSet r = DbAccess.executeQuery("SELECT * FROM tavolo WHERE idTavolo="+id+";");
            // Moves to the row matched by the id; only id, prenotato and sala are filled in.
            r.first();
            t.setId(id);
            t.setPrenotato(r.getInt("prenotato"));
            t.setSala(new DAOSale().getById(r.getInt("sala")));
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return t;
    }
    public CookingTableModel getTabella(){
        // Columns come out as id, prenotato, room name and table name, pairing each table with its
        // room.
        return DbAccess.getTabella("SELECT tavolo.idTavolo,tavolo.prenotato,sala.nome,tavolo.nome FROM tavolo,sala WHERE sala.idSala=tavolo.sala"); 
    }
    public CookingTableModel getTavoliBySala(int sala){
        return DbAccess.getTabella("SELECT * FROM tavolo WHERE sala="+sala+";");
    }
    public static void registraCoords(Point coords, int idTavolo) {
        String stat = "UPDATE tavolo  SET ";
        // Coordinates are ints and go into the statement unquoted.
        stat+="xcoord="+coords.x+", ";
        stat+="ycoord="+coords.y+" ";
        stat+="WHERE "+ID + " = " +idTavolo+";";
        DbAccess.executeUpdate(stat);
    }
    public static void rimuoviPrenotazione(Tavolo tavolo){
        // A null table is ignored and no statement runs.
        if(tavolo !=null){
            String stat = "UPDATE tavolo  SET ";
            stat+="prenotato=0 ";
            stat+="WHERE "+ID + " = " +tavolo.getId()+";";
            DbAccess.executeUpdate(stat);
        }
    }
    public static void rimuoviPrenotazione(int idTavolo){
        String stat = "UPDATE tavolo  SET ";
        stat+="prenotato=0 ";
        stat+="WHERE "+ID + " = " +idTavolo+";";
        DbAccess.executeUpdate(stat);
    }
    public static void impostaPrenotazione(Tavolo tavolo){
        if(tavolo !=null){
            String stat = "UPDATE tavolo  SET ";
            // prenotato holds 1 for reserved and 0 for free, matching what rimuoviPrenotazione
            // writes.
            stat+="prenotato=1 ";
            stat+="WHERE "+ID + " = " +tavolo.getId()+";";
            DbAccess.executeUpdate(stat);
        }
    }
    public static void impostaPrenotazione(int idTavolo){
        String stat = "UPDATE tavolo  SET ";
        stat+="prenotato=1 ";
        stat+="WHERE "+ID + " = " +idTavolo+";";
        DbAccess.executeUpdate(stat);
    }
    public Tavolo getByNome(String nome) {
        Tavolo s = new Tavolo();
        try {
            ResultSet r = DbAccess.executeQuery("SELECT * FROM tavolo WHERE nome='"+escape(nome)+"';");
            // When several tables share the name, the first row returned is used.
            r.first();
            s.setId(r.getInt(ID));
            s.setNome(nome);
            s.setPrenotato(r.getInt(PRENOTATO));
            s.setSala(new DAOSale().getById(r.getInt(SALA)));
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return s;
    }
    // raddoppia gli apici per usare il testo dentro una stringa SQL
    private static String escape(String testo){
        if(testo == null){
            return "null";
        }
        // For example L'angolo becomes L''angolo, so the quote stays part of the value.
        return testo.replace("'", "''");
    }
}
