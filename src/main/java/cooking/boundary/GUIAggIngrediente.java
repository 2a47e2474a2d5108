/*
 * Shows the rows of one ingredient table model in a table and lets the user move a selected row
 * into a second model. The constructor puts the first model into the table and keeps a reference
 * to the second. Both models come from the caller, so a move changes data the caller also holds.
 * Inserisci copies the first three columns of the selected row, deletes that row from the first
 * model and appends the copy to the second. Annulla only closes the window.
 */
package cooking.boundary;

import cooking.utilities.CookingTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class GUIAggIngrediente extends JFrame {

    /**
     * Both models are supplied by the caller. modelIngredienti is the one shown in the table;
     * modelIngredientiPresenti is not shown here and only receives the rows moved out of the
     * table.
     */
    private CookingTableModel modelIngredienti, modelIngredientiPresenti;
    /**
     * Creates new GUIAggIngrediente
     */
    public GUIAggIngrediente(CookingTableModel mancanti, CookingTableModel presenti) {
        // Must run before the model is set, since it creates tblIngred and installs a placeholder
        // model that the setModel below then replaces.
        initComponents();
        modelIngredienti = mancanti;
        tblIngred.setModel(modelIngredienti);
        modelIngredientiPresenti = presenti;
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblIngred = new JTable();
        btnInsert = new JButton();
        jButton1 = new JButton();

        // Closing the window disposes only this frame; the models stay with the caller along with
        // any moves already made.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Inserimento Prodotto");

        // Placeholder four-by-four model that exists only until the constructor installs the
        // caller's model.
        tblIngred.setModel(new DefaultTableModel(
                new Object [][] {
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String [] {
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblIngred.setRowHeight(25);
        tblIngred.getTableHeader().setReorderingAllowed(false);
        // No row sorter is installed, so the selected view row index equals the model row index
        // used by getValueAt and removeRow below.
        jScrollPane1.setViewportView(tblIngred);

        btnInsert.setText("Inserisci");
        btnInsert.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnInsertActionPerformed(evt);
            }
        });

        jButton1.setText("Annulla");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .add(26, 26, 26)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(btnInsert)
                                                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(jButton1))
                                        .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(28, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .add(23, 23, 23)
                                .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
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
                        .add(layout.createSequentialGroup()
                                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(0, 0, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Moves the selected row from the table's model into modelIngredientiPresenti. Each click
     * moves at most one row.
     */
    private void btnInsertActionPerformed(ActionEvent evt) {
        // getSelectedRow returns -1 when nothing is selected; in that case a warning is shown and
        // neither model changes.
        if(tblIngred.getSelectedRow() == -1) JOptionPane.showMessageDialog(new JFrame(), "ATTENZIONE! Non \u00c3\u00a8 stata selezionata alcuna riga!", "Errore 001", JOptionPane.WARNING_MESSAGE);
        else{
            int r = tblIngred.getSelectedRow();
            // The cast holds because the constructor replaced the placeholder DefaultTableModel
            // before the frame could be clicked.
            CookingTableModel t = (CookingTableModel)tblIngred.getModel();
            // Only columns 0 to 2 are copied. With a four-column model, for example, the fourth
            // value is lost when the row moves.
            String[] row = new String[3];
            row[0] = (String)t.getValueAt(r, 0);
            row[1] = (String)t.getValueAt(r, 1);
            row[2] = (String)t.getValueAt(r, 2);
            // The values are read before the row is removed. After removal the rows below shift up
            // by one, so index r would point to a different row.
            t.removeRow(r);

            // The copied row is appended at the end of the second model, whatever its position was
            // in the first.
            modelIngredientiPresenti.addRow(row);
        }
    }

    /**
     * Cancel closes the window without undoing earlier moves, because each move was applied to the
     * models right away.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        dispose();
    }


    private JButton btnInsert;
    private JButton jButton1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTable tblIngred;


}
