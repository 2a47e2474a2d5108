/*
 * Exercises the order, room-plan and cash-desk screens of GUICooking. The fixture seeds a menu
 * through the DAOs (Margherita linked to Mozzarella, Diavola, and Moretti in Birre), three
 * ingredients and room Veranda with tables T1 and T2, giving T2 stored coordinates. It then calls
 * riapri so the window starts with that data. Tests build orders by pressing category and item
 * buttons, close them on a table or as takeaway, and then check database rows, the fields of the
 * plan's nodes, and the receipt files the program writes. Each test deletes the receipt files it
 * reads.
 */
package cooking.boundary;

import static cooking.boundary.Cucina.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cooking.boundary.grafo.GraphNode;
import cooking.boundary.grafo.PanelGraph;
import cooking.business.Bibita;
import cooking.business.Categoria;
import cooking.business.Ingrediente;
import cooking.business.Ordine;
import cooking.business.ProdottoFinito;
import cooking.business.Sala;
import cooking.business.Tavolo;
import cooking.database.DAOBibite;
import cooking.database.DAOCategoriaBibite;
import cooking.database.DAOCategoriaProdotti;
import cooking.database.DAOIngredienti;
import cooking.database.DAOProdotti;
import cooking.database.DAOProdottoIngrediente;
import cooking.database.DAOSale;
import cooking.database.DAOTavoli;

import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OrdiniTest {

    GUICooking gui;
    /**
     * Table ids from creaTavolo, used both to find plan nodes and as SQL parameters.
     */
    int t1, t2;

    @BeforeEach
    void avviaConMenu() {
        gui = avvia();
        int pizze = new DAOCategoriaProdotti().creaCategoria(new Categoria("Pizze"));
        int margherita = new DAOProdotti().creaProdottoFinito(new ProdottoFinito(0, "Margherita", 5f, "", String.valueOf(pizze)));
        new DAOProdotti().creaProdottoFinito(new ProdottoFinito(0, "Diavola", 6f, "", String.valueOf(pizze)));
        int birre = new DAOCategoriaBibite().creaCategoria(new Categoria("Birre"));
        new DAOBibite().creaBibita(new Bibita("Moretti", 3f, "33cl", "", String.valueOf(birre)));
        int mozzarella = new DAOIngredienti().creaIngrediente(new Ingrediente("Mozzarella", 1f));
        new DAOIngredienti().creaIngrediente(new Ingrediente("Funghi", 1f));
        new DAOIngredienti().creaIngrediente(new Ingrediente("Olive", 0.5f));
        // Only the ids are filled in because the link row needs nothing else; this makes
        // Margherita start with Mozzarella.
        new DAOProdottoIngrediente().creaProdottoIngrediente(new ProdottoFinito(margherita, null, 0, null, null), new Ingrediente(mozzarella, null, 0));
        Sala veranda = new Sala(new DAOSale().creaSala(new Sala("Veranda")), "Veranda");
        t1 = tavolo("T1", 4, veranda);
        t2 = tavolo("T2", 2, veranda);
        // T2 gets a stored position, which piantaDellaSala expects to see as (300, 80).
        DAOTavoli.registraCoords(new Point(300, 80), t2);
        gui = riapri();
    }

    static int tavolo(String nome, int posti, Sala sala) {
        Tavolo t = new Tavolo();
        t.setNome(nome);
        t.setPosti(posti);
        t.setSala(sala);
        return new DAOTavoli().creaTavolo(t);
    }

    /** Apre un ordine e preme i bottoni delle categorie, dei prodotti e delle bibite. */
    int ordina(String... bottoni) {
        // This first press opens a new order, and later presses add to it.
        clicca(gui, "aggiungiOrdine");
        for (String b : bottoni) {
            Container prodotti = campo(gui, "bottoniProdottiPanel");
            boolean trovato = false;
            for (java.awt.Component c : prodotti.getComponents()) {
                // The product panel's current buttons are scanned on each pass, and every
                // component is cast to JButton. A name that matches no product-panel button, such
                // as "Moretti", is pressed on the beverage panel instead.
                trovato |= ((JButton) c).getText().equals(b);
            }
            premi(trovato ? prodotti : campo(gui, "bottoniBibitePanel"), b);
        }
        // The id is read from the window's current order field "o".
        return ((Ordine) campo(gui, "o")).getId();
    }

    void chiudi(String tavolo) {
        edt(() -> ((JComboBox<?>) campo(gui, "comboTavoli")).setSelectedItem(tavolo));
        // Pressing aggiungiOrdine again with a table or "Asporto" selected closes the order, and
        // it must show no messages.
        assertEquals(List.of(), clicca(gui, "aggiungiOrdine"));
    }

    /** Sale, poi il bottone della sala: la pianta con i suoi tavoli. */
    PanelGraph pianta() {
        clicca(gui, "btnSala");
        premi(campo(gui, "bottoniSalePanel"), "Veranda");
        return GUICooking.getPanelTavoli();
    }

    static GraphNode nodo(PanelGraph pianta, int idTavolo) {
        for (GraphNode n : pianta.getGraph().getGraphNodes()) {
            // A linear search over the nodes; a missing id fails the test with the id in the
            // message.
            if (n.idTavolo == idTavolo) {
                return n;
            }
        }
        throw new AssertionError("nodo " + idTavolo);
    }

    @Test
    void avvioConMenuEIcone() {
        assertEquals("Cooking", gui.getTitle());
        assertTrue(gui.isShowing());
        for (String[] b : new String[][] {{"btnProdotti", "Asporto"}, {"btnSala", "Sale"}, {"btnMagazzino", "Inventario"}, {"btnCassa", "Cassa"}}) {
            JButton bottone = campo(gui, b[0]);
            assertEquals(b[1], bottone.getText());
            assertNotNull(bottone.getIcon());
            // Hover events are fired only to make the enter/exit handlers run; the test asserts
            // nothing about their effect.
            mouse(bottone, MouseEvent.MOUSE_ENTERED, 1, 1);
            mouse(bottone, MouseEvent.MOUSE_EXITED, 1, 1);
        }
        // At start only the two category buttons (Pizze and Birre) are shown across both panels.
        assertEquals(2, ((Container) campo(gui, "bottoniProdottiPanel")).getComponentCount() + ((Container) campo(gui, "bottoniBibitePanel")).getComponentCount());
    }

    @Test
    void ordineDaAsporto() {
        pianta();
        int id = ordina("Pizze", "Margherita", "Diavola", "Birre", "Moretti");
        JTable ordinati = campo(gui, "tabellaProdottiOrdinati");
        // Three rows: Margherita, Diavola and Moretti. Category presses add no rows.
        assertEquals(3, ordinati.getRowCount());
        seleziona(ordinati, 2, "Diavola");
        clicca(gui, "rimuoviProdotto");
        assertEquals(2, ordinati.getRowCount());
        chiudi("Asporto");
        assertEquals(0, ordinati.getRowCount());
        String oggi = new SimpleDateFormat("yyyy-MM-dd HH").format(new Date());
        // righe joins a row's columns with "|". A takeaway order has a null tavolo, is unpaid, and
        // carries the current date and hour.
        assertEquals(List.of("0|null|" + oggi), righe("SELECT pagato, tavolo, DATE_FORMAT(data, '%Y-%m-%d %H') FROM ordine WHERE idOrdine = ?", id));
        assertEquals(List.of("Margherita"), righe("SELECT nome FROM ordine_prodfin, prodotto_finito WHERE idProdfin = idProd AND idordine = ?", id));
        assertEquals(List.of("Moretti"), righe("SELECT nome FROM ordine_bibita JOIN bibita USING (idBibita) WHERE idordine = ?", id));
    }

    /** Sceglie la riga e la voce "Modifica ingredienti" del menu del tasto destro. */
    List<String> modificaIngredienti(int riga) {
        JTable ordinati = campo(gui, "tabellaProdottiOrdinati");
        edt(() -> ordinati.setRowSelectionInterval(riga, riga));
        // The row is selected first because the popup item acts on the selected row; any message
        // it shows is returned.
        return mouse(campo(gui, "popupItem"), MouseEvent.MOUSE_RELEASED, 1, 1);
    }

    @Test
    void ingredientiAggiuntiAUnProdottoOrdinato() throws Exception {
        int id = ordina("Pizze", "Margherita", "Margherita", "Birre", "Moretti");
        JTable ordinati = campo(gui, "tabellaProdottiOrdinati");
        modificaIngredienti(0);
        GUIModProdottoOrdine mod = finestra(GUIModProdottoOrdine.class);
        // The edit dialog uses the same button names as the product form, so the inventory helper
        // works here too.
        InventarioTest.aggiungiIngredienti(mod, "Funghi", "Olive");
        clicca(mod, "btnInsert");
        assertEquals("Margherita *", ordinati.getValueAt(0, 2));
        // The edited row is marked with " *" and costs 5 + 1 + 0.5 = 6.5, while the second
        // Margherita keeps its plain name.
        assertEquals(String.format("%.2f", 6.5f), ordinati.getValueAt(0, 3));
        assertEquals("Margherita", ordinati.getValueAt(1, 2));
        assertEquals(String.format("%.2f", 3f), ordinati.getValueAt(2, 3));

        modificaIngredienti(0);
        mod = finestra(GUIModProdottoOrdine.class);
        seleziona(campo(mod, "tblAggiunte"), 1, "Olive");
        clicca(mod, "btnRimIngred");
        clicca(mod, "btnInsert");
        // Removing Olive lowers the edited row from 6.5 to 6.
        assertEquals(String.format("%.2f", 6f), ordinati.getValueAt(0, 3));
        // Row 2 is the Moretti beverage, so the ingredient editor refuses it.
        assertEquals(List.of("Selezionare un prodotto e non una bibita"), modificaIngredienti(2));

        String scontrino = GUICooking.salvaOrdineSuFile(id, "");
        List<String> righe = Files.readAllLines(new File(scontrino).toPath());
        new File(scontrino).delete();
        int riga = righe.indexOf(righe.stream().filter(r -> r.startsWith("| Margherita ")).findFirst().get());
        // In the receipt, the added ingredient is printed on the line right after its product.
        assertTrue(righe.get(riga + 1).startsWith("|   + Funghi "), righe.toString());
    }

    @Test
    void piantaDellaSala() {
        PanelGraph pianta = pianta();
        assertEquals(2, pianta.getGraph().getGraphNodes().size());
        assertEquals(new Point(300, 80), campo(nodo(pianta, t2), "posizione"));
        assertEquals("T1\n4", campo(nodo(pianta, t1), "etichetta"));
        // The drag moves T1 by dx = 100, dy = 50, and after reopening its node is expected at
        // (250, 200).
        mouse(pianta, MouseEvent.MOUSE_PRESSED, 160, 160);
        mouse(pianta, MouseEvent.MOUSE_DRAGGED, 200, 190);
        mouse(pianta, MouseEvent.MOUSE_DRAGGED, 260, 210);
        mouse(pianta, MouseEvent.MOUSE_RELEASED, 260, 210);

        // Reopening forces the position to come from storage rather than from the live node.
        gui = riapri();
        int id = ordina("Pizze", "Diavola", "Birre", "Moretti", "Moretti");
        chiudi("T1");
        pianta = pianta();
        assertEquals(new Point(250, 200), campo(nodo(pianta, t1), "posizione"));
        // Closing an order on T1 locks its node and sets prenotato to 1, while T2 stays unlocked.
        assertEquals(true, campo(nodo(pianta, t1), "locked"));
        assertEquals(false, campo(nodo(pianta, t2), "locked"));
        assertEquals(List.of("1|" + id), righe("SELECT prenotato, idOrdine FROM tavolo JOIN ordine ON tavolo = idTavolo WHERE idTavolo = ?", t1));

        // (255, 205) lies inside T1's moved position. Selecting T1 shows its order: Diavola
        // followed by two Moretti rows, three in all.
        mouse(pianta, MouseEvent.MOUSE_CLICKED, 255, 205);
        assertEquals("Tavolo selezionato: T1", ((JLabel) campo(gui, "jLabel2")).getText());
        JTable ordineTavolo = campo(gui, "tabellaOrdiniTavolo");
        assertEquals("Diavola", ordineTavolo.getValueAt(0, 1));
        assertEquals(3, ordineTavolo.getRowCount());
        clicca(gui, "bottoneContoTavolo");
        // The bill button preselects this order's id in the cash combo.
        assertEquals(String.valueOf(id), ((JComboBox<?>) campo(gui, "comboOrdine")).getSelectedItem());
    }

    /** Sceglie l'ordine nella Cassa e apre la finestra di pagamento. */
    GUIInsCassa cassa(int ordine) {
        clicca(gui, "btnCassa");
        // The combo items are order ids held as Strings.
        edt(() -> ((JComboBox<?>) campo(gui, "comboOrdine")).setSelectedItem(String.valueOf(ordine)));
        clicca(gui, "stampa");
        return finestra(GUIInsCassa.class);
    }

    @Test
    void cassaConAbbuono() throws Exception {
        // Items total 5 + 6 + 3 = 14; with the 1.50 discount entered later, the receipt total is
        // 12.50.
        int alTavolo = ordina("Pizze", "Margherita", "Diavola", "Birre", "Moretti");
        chiudi("T1");
        int asporto = ordina("Pizze", "Margherita");
        chiudi("Asporto");
        PanelGraph pianta = pianta();

        GUIInsCassa finestra = cassa(alTavolo);
        scrivi(finestra, "txtAbbuono", "abc");
        assertEquals(List.of("Errore:Controlla i tipi numerici"), clicca(finestra, "btnInsert"));
        // A rejected discount leaves the order unpaid.
        assertEquals(List.of("0"), righe("SELECT pagato FROM ordine WHERE idOrdine = ?", alTavolo));
        scrivi(finestra, "txtAbbuono", "1.50");
        // The receipt is written to Ordine_<id> in the working directory.
        assertEquals(List.of("Scontrino salvato nel file Ordine_" + alTavolo), clicca(finestra, "btnInsert"));

        File file = new File("Ordine_" + alTavolo);
        String scontrino = new String(Files.readAllBytes(file.toPath()));
        file.delete();
        for (String riga : new String[] {"Margherita", "Diavola", "Moretti", "ABBUONO"}) {
            assertTrue(scontrino.contains("| " + riga + " "), scontrino);
        }
        // 12.50 must be followed by the closing border, which places it on the total line.
        assertTrue(scontrino.contains(String.format("%.2f", 12.5f) + "|\n+-"), scontrino);
        assertEquals(List.of("1"), righe("SELECT pagato FROM ordine WHERE idOrdine = ?", alTavolo));
        assertEquals(List.of("0"), righe("SELECT prenotato FROM tavolo WHERE idTavolo = ?", t1));
        // Paying frees T1 both in the database and on the plan instance obtained before payment.
        assertEquals(false, campo(nodo(pianta, t1), "locked"));
        JComboBox<?> ordini = campo(gui, "comboOrdine");
        // Only the unpaid takeaway order remains in the combo.
        assertEquals(1, ordini.getItemCount());

        assertEquals(List.of("Scontrino salvato nel file Ordine_" + asporto), clicca(cassa(asporto), "btnInsert"));
        assertTrue(new File("Ordine_" + asporto).delete());
        assertEquals(List.of("1"), righe("SELECT pagato FROM ordine WHERE idOrdine = ?", asporto));
        assertEquals(0, ordini.getItemCount());
        clicca(gui, "stampa");
        // With no unpaid orders left, pressing stampa opens no payment window, so finestra fails.
        assertThrows(AssertionError.class, () -> finestra(GUIInsCassa.class));
    }
}
