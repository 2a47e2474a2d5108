/*
 * Test helpers that drive the Swing program the way a user would. avvia opens the database
 * connection, empties the tables and opens a fresh main window. Other helpers read private fields
 * by reflection and send mouse events. They also fill fields, select rows, find windows and read
 * query results. Actions that can open a modal message go through esegui, which runs them without
 * blocking the test thread and closes and collects each JOptionPane they show.
 */
package cooking.boundary;

import static org.junit.jupiter.api.Assertions.fail;

import cooking.database.DbAccess;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Aiuti dei test: database dei test vuoto, campi privati delle finestre, clic come quelli di un
 * utente, finestre di messaggio lette e chiuse dal test.
 */
class Cucina {

    /**
     * Every table that avvia empties.
     */
    static final String[] TABELLE = {"categoria_prodotto", "categoria_bibita", "prodotto_finito", "bibita",
        "ingrediente", "prodfin_ingred", "sala", "tavolo", "ordine", "ordine_prodfin", "ordine_bibita", "aggiunta_effettiva"};

    /** Svuota il database dei test e apre il programma. */
    static GUICooking avvia() {
        // The connection must be open before the deletes. executeUpdate prints a failed delete and
        // returns 0, so the loop goes on to the next table.
        DbAccess.initConnection();
        for (String t : TABELLE) {
            DbAccess.executeUpdate("DELETE FROM " + t);
        }
        return riapri();
    }

    static GUICooking riapri() {
        // Every open window is disposed first, so later lookups of showing windows find only the
        // new program's windows.
        for (Window w : Window.getWindows()) {
            edt(w::dispose);
        }
        AtomicReference<GUICooking> gui = new AtomicReference<>();
        // The window is built and shown on the event thread; invokeAndWait makes sure the
        // reference is set before it is read.
        edt(() -> {
            gui.set(new GUICooking());
            gui.get().setVisible(true);
        });
        return gui.get();
    }

    /**
     * Runs r on the event thread and waits for it; any checked failure, including an exception
     * thrown by r, becomes an AssertionError.
     */
    static void edt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Object o, String nome) {
        try {
            for (Class<?> k = o instanceof Class ? (Class<?>) o : o.getClass(); k != null; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (f.getName().equals(nome)) {
                        f.setAccessible(true);
                        return (T) f.get(o instanceof Class ? null : o);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("campo " + nome);
    }

    /**
     * Esegue l'azione sul thread di Swing; chiude e restituisce i messaggi che mostra, e rilancia
     * un'eccezione dell'azione.
     */
    static List<String> esegui(Runnable azione) {
        List<String> messaggi = new ArrayList<>();
        AtomicReference<Throwable> errore = new AtomicReference<>();
        AtomicReference<Boolean> fatto = new AtomicReference<>(false);
        // invokeLater leaves this thread free to close the modal dialogs that would otherwise
        // block the action.
        SwingUtilities.invokeLater(() -> {
            try {
                azione.run();
            } catch (Throwable t) {
                errore.set(t);
            } finally {
                fatto.set(true);
            }
        });
        // The action gets 20 seconds, checked every 20 ms, before the test fails.
        long limite = System.currentTimeMillis() + 20000;
        while (!fatto.get()) {
            for (Window w : Window.getWindows()) {
                // Only showing dialogs whose first content component is a JOptionPane are read.
                // Their message is kept as text, and disposing the dialog lets the action carry
                // on.
                if (w instanceof JDialog && w.isShowing()
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    messaggi.add(String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage()));
                    edt(w::dispose);
                }
            }
            if (System.currentTimeMillis() > limite) {
                fail("azione non finita");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // An exception thrown by the action is rethrown here, wrapped in an AssertionError, once
        // the action has finished.
        if (errore.get() != null) {
            throw new AssertionError(errore.get());
        }
        return messaggi;
    }

    static List<String> clicca(Object finestra, String bottone) {
        AbstractButton b = campo(finestra, bottone);
        // Reads the button field by name and clicks it through esegui, so any messages the click
        // raises are collected.
        return esegui(b::doClick);
    }

    /** Un evento del mouse come quello di un utente, per i componenti che ascoltano il mouse. */
    static List<String> mouse(Component c, int tipo, int x, int y) {
        // The event goes straight to the component with button 1 and a click count of 1, at
        // coordinates relative to the component.
        return esegui(() -> c.dispatchEvent(new MouseEvent(c, tipo, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    /** Clic sul bottone con questo testo dentro il pannello. */
    static List<String> premi(Container pannello, String testo) {
        // Only the panel's direct children are searched, and the first button whose text matches
        // exactly is used.
        for (Component c : pannello.getComponents()) {
            if (c instanceof AbstractButton && ((AbstractButton) c).getText().equals(testo)) {
                // Only a MOUSE_CLICKED event is sent, so it reaches only listeners that react to
                // clicks.
                return mouse(c, MouseEvent.MOUSE_CLICKED, 1, 1);
            }
        }
        throw new AssertionError("bottone " + testo);
    }

    static void scrivi(Object finestra, String campo, String testo) {
        // The text is set on the event thread, where the save handlers later read it with getText.
        edt(() -> ((JTextField) campo(finestra, campo)).setText(testo));
    }

    static void seleziona(JTable tabella, int colonna, String valore) {
        edt(() -> {
            // Each cell is compared as text, so numeric ids match their string form. The first
            // matching row is selected, and no match fails the test through edt.
            for (int r = 0; r < tabella.getRowCount(); r++) {
                if (String.valueOf(tabella.getValueAt(r, colonna)).equals(valore)) {
                    tabella.setRowSelectionInterval(r, r);
                    return;
                }
            }
            throw new AssertionError("riga " + valore);
        });
    }

    static <T extends Frame> T finestra(Class<T> classe) {
        // Returns the first showing frame of the class, skipping disposed and hidden frames.
        for (Frame f : Frame.getFrames()) {
            if (classe.isInstance(f) && f.isShowing()) {
                return classe.cast(f);
            }
        }
        throw new AssertionError("finestra " + classe.getSimpleName());
    }

    /** L'utente torna sulla finestra principale, che ricarica le tabelle. */
    static void torna(GUICooking gui) {
        edt(() -> {
            // Calls each window listener directly, as if the window had been activated, with no
            // real focus change.
            for (WindowListener l : gui.getWindowListeners()) {
                l.windowActivated(new WindowEvent(gui, WindowEvent.WINDOW_ACTIVATED));
            }
        });
    }

    /** Le righe della query, una stringa per riga con i valori separati da "|". */
    static List<String> righe(String sql, Object... valori) {
        List<String> righe = new ArrayList<>();
        try {
            // executeQuery returns null when the query fails, so r.next throws and the catch fails
            // the test.
            ResultSet r = DbAccess.executeQuery(sql, valori);
            while (r.next()) {
                // Each row becomes its values joined by '|': 3 and "Sala A" give "3|Sala A", and a
                // null value prints as "null".
                StringBuilder riga = new StringBuilder(String.valueOf(r.getObject(1)));
                for (int i = 2; i <= r.getMetaData().getColumnCount(); i++) {
                    riga.append('|').append(r.getObject(i));
                }
                righe.add(riga.toString());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return righe;
    }
}
