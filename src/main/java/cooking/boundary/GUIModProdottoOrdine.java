/*
 * Edits the extra ingredients of one ordered-product line, identified by idordprodfin. The
 * constructor loads the line's current extras into a CookingTableModel that backs the table. The
 * add button opens GUIAggIngrediente with the ingredients from getIngredientiMancanti for the
 * product and passes it this same model. The remove button deletes the selected row from the
 * model. Nothing reaches the database until Salva, which deletes every aggiunta_effettiva row of
 * the line, inserts one per row left in the model, and calls GUICooking.aggiornaTabellaOrdini
 * before closing.
 */
package cooking.boundary;

import cooking.database.DAOIngredienti;
import cooking.database.DbAccess;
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
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Ingredienti aggiunti a una riga di un ordine (aggiunta_effettiva); al salvataggio la riga ha
 * esattamente le aggiunte della lista e l'ordine aperto viene ridisegnato.
 */
public class GUIModProdottoOrdine extends JFrame {

    /**
     * idordprodfin is the order line whose extras are edited; idProdotto is used only to ask which
     * ingredients can still be added.
     */
    private int idordprodfin, idProdotto;
    /**
     * Working copy of the extras, with the ingredient id in column 0, the name in column 1 and the
     * unit price in column 2. Changes stay here until Salva.
     */
    private CookingTableModel modelAggiunte;

    public GUIModProdottoOrdine(String nomeProdotto, int idordprodfin, int idProdotto) {
        initComponents();
        this.idordprodfin = idordprodfin;
        this.idProdotto = idProdotto;
        jLabel1.setText("Prodotto: " + nomeProdotto);
        // Joins this line's actual additions with their possible-addition rows and ingredients, so
        // each row is one ingredient added to the line, id first.
        modelAggiunte = DbAccess.getTabella("SELECT ingrediente.idIngrediente, nome, prezzo_unitario "
                + "FROM ingrediente, possibile_aggiunta, aggiunta_effettiva WHERE aggiunta_effettiva.idordprodfin = ? "
                + "AND idaggiunta = idpossagg AND possibile_aggiunta.idingrediente = ingrediente.idIngrediente", idordprodfin);
        // The table shows this model directly, so rows removed from it disappear from view at
        // once.
        tblAggiunte.setModel(modelAggiunte);
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        tblAggiunte = new JTable();
        btnAggIngred = new JButton();
        btnRimIngred = new JButton();
        btnInsert = new JButton();
        jButton1 = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Modifica ingredienti");

        tblAggiunte.setRowHeight(25);
        tblAggiunte.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tblAggiunte);

        btnAggIngred.setText("Aggiungi ingrediente");
        btnAggIngred.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The addable ingredients are fetched again on every click, and the dialog gets
                // this form's model, not a copy made here.
                new GUIAggIngrediente(new DAOIngredienti().getIngredientiMancanti(idProdotto), modelAggiunte).setVisible(true);
            }
        });

        btnRimIngred.setText("Rimuovi ingrediente");
        btnRimIngred.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRimIngredActionPerformed(evt);
            }
        });

        btnInsert.setText("Salva");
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
                                        .add(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 452, Short.MAX_VALUE)
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(btnAggIngred)
                                                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(btnRimIngred))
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
                                .add(jLabel1, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                                .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(btnAggIngred)
                                        .add(btnRimIngred))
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

    private void btnRimIngredActionPerformed(ActionEvent evt) {
        // With no row selected getSelectedRow returns -1 and only a warning appears. Otherwise
        // that index is removed from the model; the table has no sorter, so view rows and model
        // rows match.
        if(tblAggiunte.getSelectedRow() == -1) JOptionPane.showMessageDialog(new JFrame(), "ATTENZIONE! Non \u00c3\u00a8 stata selezionata alcuna riga!", "Errore 001", JOptionPane.WARNING_MESSAGE);
        else modelAggiunte.removeRow(tblAggiunte.getSelectedRow());
    }

    private void btnInsertActionPerformed(ActionEvent evt) {
        // Deleting first and then reinserting makes the stored extras match the list exactly,
        // including rows removed here. An empty list leaves the line with no extras.
        DbAccess.executeUpdate("DELETE FROM aggiunta_effettiva WHERE idordprodfin = ?", idordprodfin);
        for(int i=0;i<modelAggiunte.getRowCount();i++){
            // The INSERT copies every possibile_aggiunta row for the ingredient, so an ingredient
            // with several such rows adds one extra per row.
            DbAccess.executeUpdate("INSERT INTO aggiunta_effettiva(idordprodfin, idaggiunta) "
                    + "SELECT ?, idpossagg FROM possibile_aggiunta WHERE idingrediente = ?",
                    idordprodfin, Integer.parseInt((String)modelAggiunte.getValueAt(i, 0)));
        }
        // The orders view in the main window is refreshed before this form closes.
        GUICooking.aggiornaTabellaOrdini();
        dispose();
    }

    /**
     * Components created in initComponents.
     */
    private JButton btnAggIngred;
    private JButton btnInsert;
    private JButton btnRimIngred;
    private JButton jButton1;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTable tblAggiunte;
}
