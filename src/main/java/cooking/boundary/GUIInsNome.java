/*
 * Base form for records made of just a name: subclasses pass the window title and implement salva
 * with their own DAO. The protected id, set by the chosen constructor, tells salva whether to
 * create or update. The Inserisci button checks the name length, calls salva, confirms and closes,
 * while Annulla only closes.
 */
package cooking.boundary;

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
 * Form con il solo nome, comune a sale e categorie; id = -1 indica un nuovo record.
 */
public abstract class GUIInsNome extends JFrame {

    /**
     * Protected so subclass salva methods can read it; -1 after the title-only constructor,
     * otherwise the parsed id of the record being edited.
     */
    protected int id;

    /**
     * Subclass constructors reach this through super; salva is not called during construction,
     * only from the button, so a subclass is fully built before it runs.
     */
    protected GUIInsNome(String titolo) {
        id = -1;
        initComponents(titolo);
    }

    /**
     * initComponents runs first because txtNome only exists after it; a non-numeric id makes
     * Integer.parseInt throw.
     */
    protected GUIInsNome(String titolo, String id, String nome) {
        initComponents(titolo);
        this.id = Integer.parseInt(id);
        this.txtNome.setText(nome);
    }

    /**
     * Crea il record se id vale -1, altrimenti modifica quello con questo id.
     */
    protected abstract void salva(String nome);

    /**
     * titolo is used only as the window title; the layout is the same for every subclass.
     */
    private void initComponents(String titolo) {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        txtNome = new JTextField();
        btnInsert = new JButton();
        jButton1 = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titolo);

        jLabel1.setText("Nome");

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

        // The label takes a fixed 104-pixel column, the name field starts at 312 pixels and grows
        // with the window, and the two buttons sit at opposite ends.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .add(34, 34, 34)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(jLabel1, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                                                .add(33, 33, 33)
                                                .add(txtNome, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE))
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
        // Up to 30 characters are accepted, an empty name included; a 31-character name shows an
        // error and leaves the window open for correction.
        if(nome.length()>30) {
            JOptionPane.showMessageDialog(null, "Errore:Nome troppo lungo");
        } else {
            // If salva throws, the success message and dispose are skipped and the window stays
            // open.
            salva(nome);
            JOptionPane.showMessageDialog(null, "Inserimento effettuato con successo.");
            dispose();
        }
    }

    private JButton btnInsert;
    private JButton jButton1;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JTextField txtNome;
}
