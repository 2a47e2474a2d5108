/*
 * Drives the inventory screen of GUICooking end to end through the Cucina helpers. Each test picks
 * a table in the "tabelle" combo and opens an insert or edit form from a button. It then fills
 * text fields, presses btnInsert, and checks both the messages returned by the click and the
 * database rows read back with SQL. The @BeforeEach fixture seeds categories and rooms through the
 * DAOs and keeps their generated ids in fields, so assertions can compare foreign keys. An edit
 * needs its row selected in the shared table before btn_Modifica is clicked.
 */
package cooking.boundary;

import static cooking.boundary.Cucina.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import cooking.business.Bibita;
import cooking.business.Categoria;
import cooking.business.Ingrediente;
import cooking.business.ProdottoFinito;
import cooking.business.Sala;
import cooking.business.Tavolo;
import cooking.database.DAOBibite;
import cooking.database.DAOCategoriaBibite;
import cooking.database.DAOCategoriaProdotti;
import cooking.database.DAOIngredienti;
import cooking.database.DAOProdotti;
import cooking.database.DAOSale;
import cooking.database.DAOTavoli;

import java.awt.Frame;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class InventarioTest {

    /**
     * Messages are compared as exact lists, so the trailing period on the insert text and its
     * absence on the removal text both matter.
     */
    static final List<String> OK = List.of("Inserimento effettuato con successo.");
    static final List<String> RIMOSSO = List.of("Rimozione effettuata con successo");
    /**
     * Exactly 31 characters (26 letters plus 5 digits), used to make every name field report "Nome
     * troppo lungo".
     */
    static final String TRENTUNO = "abcdefghijklmnopqrstuvwxyz12345";
    GUICooking gui;
    JTable table;
    /**
     * Ids returned by the DAOs. The tests expect the category and room created right after these
     * to get id plus one: Focacce is pizze + 1 and Interna is veranda + 1.
     */
    int pizze, birre, vini, veranda;

    @BeforeEach
    void avviaConDati() {
        gui = avvia();
        table = campo(gui, "table");
        // Focacce is created immediately after Pizze, which is what lets prodottiConIngredienti
        // expect its id to be pizze + 1.
        pizze = new DAOCategoriaProdotti().creaCategoria(new Categoria("Pizze"));
        new DAOCategoriaProdotti().creaCategoria(new Categoria("Focacce"));
        birre = new DAOCategoriaBibite().creaCategoria(new Categoria("Birre"));
        vini = new DAOCategoriaBibite().creaCategoria(new Categoria("Vini"));
        veranda = new DAOSale().creaSala(new Sala("Veranda"));
        new DAOSale().creaSala(new Sala("Interna"));
        torna(gui);
    }

    void scegli(String tabella) {
        // Direct component changes go through edt, like every other selection this class makes.
        edt(() -> ((JComboBox<?>) campo(gui, "tabelle")).setSelectedItem(tabella));
    }

    <T extends Frame> T apri(String bottone, Class<T> form) {
        clicca(gui, bottone);
        return finestra(form);
    }

    /**
     * campi holds name/value pairs, so an odd count fails on campi[i + 1]. Fields not named keep
     * whatever was typed earlier on the same frame, and several tests rely on that when they retry
     * a failed save.
     */
    static List<String> salva(Frame f, String... campi) {
        for (int i = 0; i < campi.length; i += 2) {
            scrivi(f, campi[i], campi[i + 1]);
        }
        return clicca(f, "btnInsert");
    }

    static void scegliVoce(Frame f, String combo, String voce) {
        edt(() -> ((JComboBox<?>) campo(f, combo)).setSelectedItem(voce));
    }

    /**
     * Needs a value that is unique in the given column, because the row is found by text. The
     * final query must come back empty for the removal to count.
     */
    void elimina(int colonna, String valore, String sql) {
        torna(gui);
        seleziona(table, colonna, valore);
        assertEquals(RIMOSSO, clicca(gui, "btn_Elimina"));
        assertEquals(List.of(), righe(sql));
    }

    @Test
    void inventarioMostraLeSetteTabelle() {
        new DAOProdotti().creaProdottoFinito(new ProdottoFinito(0, "Margherita", 5f, "classica", String.valueOf(pizze)));
        new DAOBibite().creaBibita(new Bibita("Moretti", 3f, "33cl", "bionda", String.valueOf(birre)));
        new DAOIngredienti().creaIngrediente(new Ingrediente("Funghi", 1f));
        Tavolo t = new Tavolo();
        t.setNome("T1");
        t.setSala(new Sala(veranda, "Veranda"));
        new DAOTavoli().creaTavolo(t);
        torna(gui);
        // Each entry is {table, column, expected text, column, expected text}. For example, Tavoli
        // expects "T1" in column 3 and "Veranda" in column 2, and Ingredienti shows the price of
        // 1f as "1.00".
        String[][] attesi = {{"Prodotti", "1", "Margherita", "4", "Pizze"}, {"Ingredienti", "1", "Funghi", "2", "1.00"},
            {"Bibite", "1", "Moretti", "5", "Birre"}, {"Sale", "1", "Veranda", "1", "Veranda"}, {"Tavoli", "3", "T1", "2", "Veranda"},
            {"Categorie prodotti", "1", "Pizze", "1", "Pizze"}, {"Categorie bibite", "1", "Birre", "1", "Birre"}};
        for (String[] a : attesi) {
            scegli(a[0]);
            // Passing a[0] as the message names the table whose cell did not match.
            assertEquals(a[2], table.getValueAt(0, Integer.parseInt(a[1])), a[0]);
            assertEquals(a[4], table.getValueAt(0, Integer.parseInt(a[3])), a[0]);
        }
    }

    /** Aggiunge, modifica ed elimina un record di un form col solo nome; un nome troppo lungo non passa. */
    void soloNome(String tabella, Class<? extends Frame> form, String sql) {
        scegli(tabella);
        Frame f = apri("btn_Aggiungi", form);
        // The rejected save leaves the form open, so the same frame is reused for the valid name.
        assertEquals(List.of("Errore:Nome troppo lungo"), salva(f, "txtNome", TRENTUNO));
        assertEquals(OK, salva(f, "txtNome", "Nuova"));
        torna(gui);
        // The row must be selected before btn_Modifica so that the form opens on that record.
        seleziona(table, 1, "Nuova");
        assertEquals(OK, salva(apri("btn_Modifica", form), "txtNome", "Cambiata"));
        assertEquals(1, righe(sql + " WHERE nome = 'Cambiata'").size());
        // Together with the previous check, this proves the edit renamed the row in place rather
        // than inserting a second one.
        assertEquals(0, righe(sql + " WHERE nome = 'Nuova'").size());
        elimina(1, "Cambiata", sql + " WHERE nome = 'Cambiata'");
    }

    @Test
    void categorieProdotti() {
        soloNome("Categorie prodotti", GUIInsCategoriaProdotti.class, "SELECT * FROM categoria_prodotto");
    }

    @Test
    void categorieBibite() {
        soloNome("Categorie bibite", GUIInsCategoriaBibite.class, "SELECT * FROM categoria_bibita");
    }

    @Test
    void sale() {
        soloNome("Sale", GUIInsSala.class, "SELECT * FROM sala");
    }

    @Test
    void ingredienti() {
        scegli("Ingredienti");
        Frame f = apri("btn_Aggiungi", GUIInsIngrediente.class);
        assertEquals(List.of("Errore:Controlla i tipi numerici"), salva(f, "txtNome", "Funghi", "txtPrezzo", "uno"));
        // A failed save must not leave a partial row behind.
        assertEquals(List.of(), righe("SELECT * FROM ingrediente"));
        // Only the price is retyped; txtNome still holds "Funghi" from the rejected attempt.
        assertEquals(OK, salva(f, "txtPrezzo", "1.20"));
        torna(gui);
        seleziona(table, 1, "Funghi");
        assertEquals(OK, salva(apri("btn_Modifica", GUIInsIngrediente.class), "txtNome", "Porcini", "txtPrezzo", "2.5"));
        // The price is stored with two decimals, so "2.5" reads back as "2.50".
        assertEquals(List.of("Porcini|2.50"), righe("SELECT nome, prezzo_unitario FROM ingrediente"));
        elimina(1, "Porcini", "SELECT * FROM ingrediente");
    }

    @Test
    void bibiteTengonoLaCategoria() {
        scegli("Bibite");
        Frame f = apri("btn_Aggiungi", GUIInsBibita.class);
        scegliVoce(f, "comboCategoria", "Vini");
        // Both errors are reported in this order; an empty price counts as non-numeric.
        assertEquals(List.of("Errore:Nome troppo lungo", "Errore:Controlla i tipi numerici"),
                salva(f, "txtNome", TRENTUNO, "txtPrezzo", "", "txtQuantita", "75cl", "txtDesc", "rosso"));
        assertEquals(List.of(), righe("SELECT * FROM bibita"));
        // Quantity, description and category survive from the rejected attempt, which the check on
        // the full row confirms later.
        assertEquals(OK, salva(f, "txtNome", "Chianti", "txtPrezzo", "12"));
        torna(gui);
        seleziona(table, 1, "Chianti");
        // Only the price changes, from 12 to 14.5. The name, "75cl", "rosso" and the vini category
        // id must stay the same.
        assertEquals(OK, salva(apri("btn_Modifica", GUIInsBibita.class), "txtPrezzo", "14.5"));
        assertEquals(List.of("Chianti|14.50|75cl|rosso|" + vini), righe("SELECT nome, prezzo, quantita, descrizione, categoria FROM bibita"));
        elimina(1, "Chianti", "SELECT * FROM bibita");
    }

    @Test
    void tavoliDiUnaSala() {
        scegli("Tavoli");
        Frame f = apri("btn_Aggiungi", GUIInsTavolo.class);
        scegliVoce(f, "comboSala", "Veranda");
        assertEquals(List.of("Errore:Controlla i tipi numerici"), salva(f, "txtNome", "T1", "txtPosti", "quattro"));
        assertEquals(OK, salva(f, "txtPosti", "4"));
        torna(gui);
        seleziona(table, 3, "T1");
        assertEquals("Veranda", table.getValueAt(table.getSelectedRow(), 2));
        // Column 0 holds the table id as a String.
        int id = Integer.parseInt((String) table.getValueAt(table.getSelectedRow(), 0));
        // The table is marked as booked before the edit. The final row check shows that prenotato
        // is still 1 and the room moved to Interna (veranda + 1).
        DAOTavoli.impostaPrenotazione(id);
        f = apri("btn_Modifica", GUIInsTavolo.class);
        scegliVoce(f, "comboSala", "Interna");
        assertEquals(OK, salva(f, "txtNome", "T9"));
        assertEquals(List.of("1|T9|4|" + (veranda + 1)), righe("SELECT prenotato, nome, posti, sala FROM tavolo"));
        elimina(3, "T9", "SELECT * FROM tavolo");
    }

    @Test
    void prodottiConIngredienti() {
        for (String i : new String[] {"Mozzarella", "Funghi", "Prosciutto"}) {
            new DAOIngredienti().creaIngrediente(new Ingrediente(i, 1f));
        }
        // ORDER BY 1 sorts by ingredient name, so the expected lists are alphabetical rather than
        // in insertion order.
        String sqlIngredienti = "SELECT ingrediente.nome FROM prodfin_ingred, ingrediente WHERE ingred = idIngrediente ORDER BY 1";
        scegli("Prodotti");
        GUIInsProdotto f = apri("btn_Aggiungi", GUIInsProdotto.class);
        scegliVoce(f, "comboCategoria", "Focacce");
        // Ingredients chosen before the rejected save are kept on the form and are only written by
        // the successful save.
        aggiungiIngredienti(f, "Mozzarella", "Funghi");
        assertEquals(List.of("Errore:Nome troppo lungo", "Errore:Controlla i tipi numerici"),
                salva(f, "txtNome", TRENTUNO, "txtPrezzo", "5,50", "txtDesc", "bianca"));
        assertEquals(List.of(), righe("SELECT * FROM prodotto_finito"));
        assertEquals(OK, salva(f, "txtNome", "Ortolana", "txtPrezzo", "5.50"));
        assertEquals(List.of("Funghi", "Mozzarella"), righe(sqlIngredienti));

        torna(gui);
        seleziona(table, 1, "Ortolana");
        assertEquals("Focacce", table.getValueAt(table.getSelectedRow(), 4));
        f = apri("btn_Modifica", GUIInsProdotto.class);
        JTable ingredienti = campo(f, "tblIngred");
        // The edit form loads the two ingredients already linked to the product.
        assertEquals(2, ingredienti.getRowCount());
        seleziona(ingredienti, 1, "Funghi");
        clicca(f, "btnRimIngred");
        aggiungiIngredienti(f, "Prosciutto");
        assertEquals(OK, clicca(f, "btnInsert"));
        // Funghi was unlinked and Prosciutto was linked, while Mozzarella is untouched.
        assertEquals(List.of("Mozzarella", "Prosciutto"), righe(sqlIngredienti));
        // The category is still Focacce, whose id is pizze + 1.
        assertEquals(List.of("Ortolana|" + (pizze + 1)), righe("SELECT nome, categoria FROM prodotto_finito"));
        elimina(1, "Ortolana", "SELECT * FROM prodotto_finito");
    }

    /** Apre GUIAggIngrediente dal form e ci sceglie gli ingredienti. */
    static void aggiungiIngredienti(Frame form, String... nomi) {
        clicca(form, "btnAggIngred");
        GUIAggIngrediente agg = finestra(GUIAggIngrediente.class);
        for (String nome : nomi) {
            // Each name is matched in column 1 of the dialog's table and inserted separately, so
            // several names take several presses of btnInsert.
            seleziona(campo(agg, "tblIngred"), 1, nome);
            clicca(agg, "btnInsert");
        }
        clicca(agg, "jButton1");
    }
}
