/*
 * Form that creates a table or renames an existing one and moves it to another room. The
 * no-argument constructor marks a new table with id -1. The other constructor fills in the name,
 * hides the seats field and selects the current room. Room names from DAOSale's table fill the
 * combo box, and on save the chosen name goes back through getByNome to get a Sala. Saving checks
 * the name length and that the seats text is an integer. It then builds a new Tavolo with its
 * seats, or reloads the stored one by id, sets the name and room, and writes it through DAOTavoli.
 */
package cooking.boundary;

import cooking.business.Tavolo;
import cooking.database.DAOSale;
import cooking.database.DAOTavoli;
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

/**
 * Form di un tavolo: nuovo (id = -1, libero) o da modificare. La modifica cambia nome e sala e
 * lascia prenotazione e posti come sono.
 */
public class GUIInsTavolo extends JFrame {

    /**
     * -1 for a new table; otherwise the id of the table being edited, parsed from the string given
     * to the constructor.
     */
    private int id;

    public GUIInsTavolo() {
        // btnInsertActionPerformed creates a table rather than updating one only while id is -1.
        id = -1;
        initComponents();
        aggiungiSale();
    }

    public GUIInsTavolo(String id, int posti, String sala, String nome) {
        initComponents();
        // A non-numeric id string throws NumberFormatException here, before any room is loaded
        // into the combo.
        this.id=Integer.parseInt(id);
        this.txtNome.setText(nome);
        // modificaTavolo lascia i posti come sono: il campo non si mostra
        this.txtPosti.setText(String.valueOf(posti));
        // The hidden field still holds the seat count, so the integer check at save time passes
        // for an edited table.
        this.txtPosti.setVisible(false);
        this.jLabel2.setVisible(false);
        aggiungiSale();
        // This must follow aggiungiSale so the room is already in the list; a name missing from
        // the list leaves the selection unchanged.
        comboSala.setSelectedItem(sala);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        txtNome = new JTextField();
        txtPosti = new JTextField();
        comboSala = new JComboBox<>();
        btnInsert = new JButton();
        jButton1 = new JButton();

        // Closing the window disposes only this form.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Inserimento Tavoli");

        jLabel1.setText("Nome");

        jLabel2.setText("Posti");

        jLabel3.setText("Sala");

        btnInsert.setText("Inserisci");
        // Inserisci validates and saves; Annulla just disposes the form and writes nothing.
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
                                .add(34, 34, 34)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(jLabel1, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                                                        .add(jLabel2, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                                                        .add(jLabel3, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE))
                                                .add(33, 33, 33)
                                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(txtNome, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)
                                                        .add(txtPosti)
                                                        .add(comboSala, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(btnInsert)
                                                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(jButton1)))
                                .addContainerGap(24, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(jLabel1, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                                        .add(txtNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(jLabel2, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                                        .add(txtPosti, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(jLabel3, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(comboSala, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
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
                        .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // pack sizes the window from the preferred sizes set in the layout.
        pack();
    }

    /**
     * Riempie la combo con i nomi delle sale, che al salvataggio tornano a getByNome.
     */
    private void aggiungiSale(){
        // Column 1 of the rooms table is taken as the room name. With no rooms the combo stays
        // empty, so the selected room read at save time is null.
        CookingTableModel m = new DAOSale().getTabella();
        for(int i=0;i<m.getRowCount();i++){
            comboSala.addItem(m.getValueAt(i, 1));
        }
    }

    /**
     * Both checks run before any decision, so the user sees one message per problem. corr stays 0
     * only if the name has at most 30 characters and the seats text parses as an int: "4" passes,
     * while "4a" or an empty field fails.
     */
    private void btnInsertActionPerformed(ActionEvent evt) {
        String nome = txtNome.getText();
        String posti = txtPosti.getText();
        String sala = (String)comboSala.getSelectedItem();

        int corr=0;
        if(nome.length()>30) {
            JOptionPane.showMessageDialog(null, "Errore:Nome troppo lungo");
            corr=1;
        }
        try {
            // The parsed value is thrown away here; it is parsed again below, and only for a new
            // table.
            Integer.parseInt(posti);
        }catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Errore:Controlla i tipi numerici");
            corr=1;
        }

        if(corr==0){
            Tavolo t;
            // A new table takes its seats from the field. An edited one is reloaded by id, so its
            // seats and booking state stay as stored and only its name and room change.
            if(this.id==-1) {
                t = new Tavolo();
                t.setPosti(Integer.parseInt(posti));
            } else
                t = new DAOTavoli().getById(id);
            t.setNome(nome);
            // The Sala is looked up by the name currently selected in the combo.
            t.setSala(new DAOSale().getByNome(sala));
            if(this.id==-1)
                new DAOTavoli().creaTavolo(t);
            else
                new DAOTavoli().modificaTavolo(t);
            // The success message appears once the DAO call returns, and then the form closes.
            JOptionPane.showMessageDialog(null, "Inserimento effettuato con successo.");
            dispose();
        }
    }

    /**
     * Components created in initComponents; they are null until it runs.
     */
    private JButton btnInsert;
    private JComboBox comboSala;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JTextField txtNome;
    private JTextField txtPosti;
}
