/*
 * Form for creating a new drink or editing an existing one. The no-argument constructor marks the
 * form as new with id -1. The six-argument constructor stores the given id and fills the fields
 * with the given values. Both constructors fill the category combo from DAOCategoriaBibite.
 * Inserisci reads the fields, checks the lengths and that the price is numeric, and shows one
 * dialog for each failed check. Only when every check passes does it turn the chosen category name
 * into its id with getByNome, call creaBibita or modificaBibita depending on id, confirm, and
 * close.
 */
package cooking.boundary;

import cooking.business.Bibita;
import cooking.database.DAOBibite;
import cooking.database.DAOCategoriaBibite;
import cooking.utilities.CookingTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class GUIInsBibita extends JFrame {

    /**
     * -1 means the form creates a new record; any other value is the id of the record being edited
     * and is passed to modificaBibita.
     */
    private int id;
    /**
     * These fields are filled from the text fields and the combo only when Inserisci is clicked.
     */
    private String nome,prezzo,quantita,descrizione,categoria;

    public GUIInsBibita() {
        // The -1 sentinel later sends btnInsertActionPerformed down the creaBibita branch.
        id = -1;
        initComponents();
        aggiungiCategoria();
    }

    public GUIInsBibita(String id,String nome,String prezzo,String quantita,String descrizione,String categoria) {
        // This must come first, because the text fields and the combo are null until
        // initComponents creates them.
        initComponents();
        // Integer.parseInt throws NumberFormatException for a non-numeric id, and construction
        // then fails before any field is filled.
        this.id=Integer.parseInt(id);
        this.txtNome.setText(nome);
        this.txtPrezzo.setText(prezzo);
        this.txtQuantita.setText(quantita);
        this.txtDesc.setText(descrizione);
        // The categoria argument is the category's name, as listed in the combo.
        aggiungiCategoria();
        // The categories must already be loaded here, otherwise the combo would have no item to
        // match. For a non-editable JComboBox, a name that is not in the list leaves the current
        // selection unchanged, which is the first category added.
        comboCategoria.setSelectedItem(categoria);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        jLabel2 = new JLabel();
        jLabel4 = new JLabel();
        txtNome = new JTextField();
        txtPrezzo = new JTextField();
        txtQuantita = new JTextField();
        btnInsert = new JButton();
        txtDesc = new JTextField();
        jLabel5 = new JLabel();
        // Declared raw at the field, so addItem accepts the untyped Object values read from the
        // category table model.
        comboCategoria = new JComboBox<>();
        jButton1 = new JButton();

        // Closing the form disposes only this window; nothing is saved unless Inserisci passed
        // validation.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Inserimento Bibite");

        jLabel1.setText("Nome");

        jLabel3.setText("Quantit\u00c3\u00a0");

        jLabel2.setText("Prezzo");

        jLabel4.setText("Descrizione");

        btnInsert.setText("Inserisci");
        btnInsert.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnInsertActionPerformed(evt);
            }
        });

        jLabel5.setText("Categoria");

        jButton1.setText("Annulla");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The horizontal layout puts labels in a left column and the fields, stretchable from 312
        // px, in a right column. The two buttons sit below, pushed to opposite sides by a flexible
        // gap.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(jPanel1Layout.createSequentialGroup()
                                                                .add(34, 34, 34)
                                                                .add(jLabel2, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                                                                .add(33, 33, 33))
                                                        .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                                                                .addContainerGap()
                                                                .add(jLabel1, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.RELATED)))
                                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                                                        .add(txtNome, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)
                                                        .add(txtPrezzo)))
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(34, 34, 34)
                                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                                                        .add(jPanel1Layout.createSequentialGroup()
                                                                .add(jLabel3, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                                                                .add(33, 33, 33)
                                                                .add(txtQuantita))
                                                        .add(jPanel1Layout.createSequentialGroup()
                                                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                                                        .add(jLabel4, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                                                                        .add(jLabel5, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                                                                        .add(btnInsert))
                                                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                                                        .add(jPanel1Layout.createSequentialGroup()
                                                                                .add(33, 33, 33)
                                                                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                                                                        .add(txtDesc, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)
                                                                                        .add(comboCategoria, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                                                        .add(jPanel1Layout.createSequentialGroup()
                                                                                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                .add(jButton1)))))))
                                .addContainerGap(24, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(jLabel1, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                                        .add(txtNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .add(0, 0, 0)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jLabel2, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                                        .add(GroupLayout.TRAILING, txtPrezzo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jLabel3, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                        .add(GroupLayout.TRAILING, txtQuantita, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(txtDesc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .add(jLabel4, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(jLabel5, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(comboCategoria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(btnInsert)
                                        .add(jButton1))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }


    /**
     * Fills the combo with column 1 of every row returned by DAOCategoriaBibite, in table order.
     * Each call appends, so the constructors call it once. With an empty table the combo stays
     * empty and getSelectedItem later returns null.
     */
    private void aggiungiCategoria(){
        CookingTableModel m = new DAOCategoriaBibite().getTabella();
        for(int i=0;i<m.getRowCount();i++){
            // The value taken from column 1 is the same text that btnInsertActionPerformed later
            // passes to getByNome to find the category id.
            comboCategoria.addItem(m.getValueAt(i, 1));
        }

    }

    /**
     * Validates the form and, if every check passes, saves the drink through DAOBibite and closes
     * the window. On any failure the window stays open so the user can correct the input.
     */
    private void btnInsertActionPerformed(ActionEvent evt) {
        nome = txtNome.getText();
        prezzo = txtPrezzo.getText();
        quantita = txtQuantita.getText();
        descrizione = txtDesc.getText();
        // The combo holds the name, not the id; the id is looked up only after validation.
        categoria = (String)comboCategoria.getSelectedItem();

        // corr becomes 1 on any failure, and no check returns early, so one click can show several
        // dialogs. For example, a 31-character name together with a price of "abc" gives two
        // messages, and nothing is saved.
        int corr=0;
        // The limits are 30 characters for the name, 10 for the price and 50 for the description.
        // Quantity is neither length-checked nor parsed and is passed on as text.
        if(nome.length()>30) {
            JOptionPane.showMessageDialog(null, "Errore:Nome troppo lungo");
            corr=1;
        }
        if(prezzo.length()>10) {
            JOptionPane.showMessageDialog(null, "Errore:Prezzo troppo lungo");
            corr=1;
        }
        if(descrizione.length()>50) {
            JOptionPane.showMessageDialog(null, "Errore:Descrizione troppo lungo");
            corr=1;
        }
        try {
            // The result is thrown away; this only tests that the text parses. "2.50" passes,
            // while "2,50" or an empty field throws and sets corr.
            Float.parseFloat(prezzo);
        }catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Errore:Controlla i tipi numerici");
            corr=1;
        }

        if(corr==0){
            // The price is parsed again here and cannot fail, because the check above passed. The
            // category id is fetched by name on every save and converted to a String for the
            // Bibita constructor.
            if(this.id==-1)
                new DAOBibite().creaBibita(new Bibita(nome,Float.parseFloat(prezzo),quantita,descrizione,String.valueOf(new DAOCategoriaBibite().getByNome(categoria).getId())));
            else
                new DAOBibite().modificaBibita(new Bibita(id,nome,Float.parseFloat(prezzo),quantita,descrizione,String.valueOf(new DAOCategoriaBibite().getByNome(categoria).getId())));

            // The same confirmation is shown for both a create and an edit, and the form then
            // closes.
            JOptionPane.showMessageDialog(null, "Inserimento effettuato con successo.");
            dispose();
        }
    }

    /**
     * Cancel closes the form without saving; edits in the fields are discarded.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        dispose();
    }

    private JButton btnInsert;
    private JComboBox comboCategoria;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JTextField txtDesc;
    private JTextField txtNome;
    private JTextField txtPrezzo;
    private JTextField txtQuantita;


}
