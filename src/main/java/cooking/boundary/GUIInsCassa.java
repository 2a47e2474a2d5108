/*
 * Shows the lines of one order with their total, then settles it: the cashier may type a discount,
 * a receipt is written to a file, the order is saved as paid and its table is released. The
 * constructor loads the lines through DAOOrdini and sums them. The Cassa button checks the
 * discount, then drives GUICooking's static helpers to write the receipt, unlock the table's node
 * in the tables panel graph, repaint it and reload the order list. The Ordine passed in is the
 * same object the handler later changes and saves.
 */
package cooking.boundary;

import cooking.boundary.grafo.GraphNode;
import cooking.business.Ordine;
import cooking.database.DAOOrdini;
import cooking.database.DAOTavoli;
import cooking.utilities.CookingTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Cassa di un ordine non pagato: scrive lo scontrino con l'eventuale abbuono, segna l'ordine
 * come pagato e libera il suo tavolo.
 */
public class GUIInsCassa extends JFrame {

    /**
     * Order being settled; the handler sets the paid flag on this same object and saves it through
     * DAOOrdini.
     */
    private Ordine ordine;

    /**
     * initComponents must run first, since tblOrdine and jLabel1 are only created there. Each
     * row's column 2 must be non-null text that Float.parseFloat accepts, or construction throws;
     * an order with no rows gives a total of 0.
     */
    public GUIInsCassa(Ordine ordine) {
        initComponents();
        this.ordine = ordine;
        CookingTableModel righe = new DAOOrdini().getOrdine(ordine.getId());
        tblOrdine.setModel(righe);
        float somma = 0;
        // Example: lines worth 4.50 and 3.00 add up to 7.50, shown for order 12 as "Ordine 12 -
        // Totale: 7.50 €"; %.2f follows the default locale, so the decimal separator may print as
        // a comma.
        for (int i = 0; i < righe.getRowCount(); i++) {
            somma += Float.parseFloat(righe.getValueAt(i, 2).toString());
        }
        jLabel1.setText("Ordine " + ordine.getId() + " - Totale: " + String.format("%.2f", somma) + " \u20ac");
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        tblOrdine = new JTable();
        txtAbbuono = new JTextField();
        btnInsert = new JButton();
        jButton1 = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Cassa");

        tblOrdine.setRowHeight(25);
        jScrollPane1.setViewportView(tblOrdine);

        jLabel2.setText("Abbuono");

        btnInsert.setText("Cassa");
        btnInsert.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnInsertActionPerformed(evt);
            }
        });

        jButton1.setText("Annulla");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .add(26, 26, 26)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 452, Short.MAX_VALUE)
                                        .add(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(jLabel2, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                                                .add(33, 33, 33)
                                                .add(txtAbbuono))
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(btnInsert)
                                                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(jButton1)))
                                .addContainerGap(28, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                                .add(jLabel1, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(jLabel2, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                                        .add(txtAbbuono, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(btnInsert)
                                        .add(jButton1))
                                .addContainerGap(14, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }

    /**
     * Un abbuono vuoto vuol dire nessuno sconto.
     */
    private void btnInsertActionPerformed(ActionEvent evt) {
        // Steps run in a fixed order: check, write receipt, mark paid and save, release the table,
        // unlock its node, refresh the views, confirm and close; an exception at any step leaves
        // the later ones undone.
        String abbuono = txtAbbuono.getText();
        try {
            // Only a non-empty discount is checked, and the parsed value is dropped because the
            // text itself goes to the receipt writer. "2.5" passes, while "2,5" shows the error
            // and returns with nothing saved and the window still open.
            if(abbuono.length()>0) Float.parseFloat(abbuono);
        }catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Errore:Controlla i tipi numerici");
            return;
        }
        // The receipt is written before the order changes, and the file name returned here appears
        // in the final message.
        String scontrino = GUICooking.salvaOrdineSuFile(ordine.getId(), abbuono);
        // Paid is stored as the int 1; modificaOrdine then persists the changed order.
        ordine.setPagato(1);
        new DAOOrdini().modificaOrdine(ordine);
        DAOTavoli.rimuoviPrenotazione(ordine.getTavolo());
        // Graph nodes are matched by table id; an order without a table skips the unlock, and only
        // nodes with a matching id are unlocked.
        for (GraphNode nodo : GUICooking.getPanelTavoli().getGraph().getGraphNodes()) {
            if (ordine.getTavolo() != null && nodo.idTavolo == ordine.getTavolo().getId()) {
                nodo.setLocked(false);
            }
        }
        // Repainting makes the unlocked node show at once; the orders table is emptied and then
        // reloaded.
        GUICooking.getPanelTavoli().repaint();
        GUICooking.svuotaTabellaOrdini();
        GUICooking.aggiornaOrdini();
        JOptionPane.showMessageDialog(null, "Scontrino salvato nel file " + scontrino);
        dispose();
    }

    private JButton btnInsert;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTable tblOrdine;
    private JTextField txtAbbuono;
}
