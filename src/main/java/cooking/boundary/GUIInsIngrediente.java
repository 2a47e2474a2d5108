/*
 * Lets the user enter or edit an ingredient's name and price and saves it through DAOIngredienti.
 * The constructor chosen sets id, which the Inserisci handler reads to pick creation or update.
 * That handler checks both fields, reports each problem in its own dialog, and saves and closes
 * the window only when all checks pass. Annulla closes without saving.
 */
package cooking.boundary;

import cooking.business.Ingrediente;
import cooking.database.DAOIngredienti;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Form di un ingrediente: nuovo (id = -1) o da modificare.
 */
public class GUIInsIngrediente extends JFrame {

    /**
     * -1 for a new ingredient, otherwise the id of the row being edited; set once by a constructor
     * and read only at save time.
     */
    private int id;

    public GUIInsIngrediente() {
        id = -1;
        initComponents();
    }

    /**
     * Components are built before the fields are filled, as txtNome and txtPrezzo are null until
     * then. id must be an integer string or Integer.parseInt throws; prezzo is shown as given and
     * parsed only on save.
     */
    public GUIInsIngrediente(String id, String nome, String prezzo) {
        initComponents();
        this.id=Integer.parseInt(id);
        this.txtNome.setText(nome);
        this.txtPrezzo.setText(prezzo);
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        txtNome = new JTextField();
        txtPrezzo = new JTextField();
        btnInsert = new JButton();
        jButton1 = new JButton();

        // Closing the window disposes this frame only, the same as Annulla.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Inserimento Ingredienti");

        jLabel1.setText("Nome");

        jLabel2.setText("Prezzo");

        btnInsert.setText("Inserisci");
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

        // Labels sit in a fixed 104-pixel column, 33 pixels from the fields, which grow with the
        // window; Inserisci and Annulla are pushed to opposite ends.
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
                                                        .add(jLabel2, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE))
                                                .add(33, 33, 33)
                                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(txtNome, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)
                                                        .add(txtPrezzo)))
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
                                        .add(txtPrezzo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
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

        pack();
    }

    private void btnInsertActionPerformed(ActionEvent evt) {
        String nome = txtNome.getText();
        String prezzo = txtPrezzo.getText();

        // corr becomes 1 on any failed check, and the checks do not stop at the first failure, so
        // a 31-character name with price "abc" shows two error dialogs and nothing is saved.
        int corr=0;
        if(nome.length()>30) {
            JOptionPane.showMessageDialog(null, "Errore:Nome troppo lungo");
            corr=1;
        }
        // Limits apply to text length: the name may have up to 30 characters and the price string
        // up to 10, so "12.50" passes.
        if(prezzo.length()>10) {
            JOptionPane.showMessageDialog(null, "Errore:Prezzo troppo lungo");
            corr=1;
        }
        try {
            // The price must parse as a float: an empty field or "12,50" fails here.
            Float.parseFloat(prezzo);
        }catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Errore:Controlla i tipi numerici");
            corr=1;
        }

        if(corr==0){
            // The price is parsed again because the earlier result was not kept; creation omits
            // the id, while update passes the stored one.
            if(this.id==-1)
                new DAOIngredienti().creaIngrediente(new Ingrediente(nome,Float.parseFloat(prezzo)));
            else
                new DAOIngredienti().modificaIngrediente(new Ingrediente(id,nome,Float.parseFloat(prezzo)));
            // The success message and closing follow once the DAO call returns; after any failed
            // check the window stays open with the user's input.
            JOptionPane.showMessageDialog(null, "Inserimento effettuato con successo.");
            dispose();
        }
    }

    private JButton btnInsert;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JTextField txtNome;
    private JTextField txtPrezzo;
}
