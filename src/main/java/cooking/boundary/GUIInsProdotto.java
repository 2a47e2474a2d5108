/*
 * Edits a finished product together with its list of ingredients. Both constructors build the
 * components, fill the category combo from DAOCategoriaProdotti and load the ingredient rows for
 * id into modelIngredienti, the model behind tblIngred. The add button opens GUIAggIngrediente
 * with the result of getIngredientiMancanti and this same model, while the remove button deletes
 * the selected row from the model alone. Inserisci checks the fields, creates or updates the
 * product, then deletes all of its stored ingredient links and recreates one for each row still in
 * the table.
 */
package cooking.boundary;

import cooking.business.Ingrediente;
import cooking.business.ProdottoFinito;
import cooking.database.DAOCategoriaProdotti;
import cooking.database.DAOIngredienti;
import cooking.database.DAOProdotti;
import cooking.database.DAOProdottoIngrediente;
import cooking.utilities.CookingTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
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
 * Form di un prodotto con i suoi ingredienti: nuovo (id = -1) o da modificare. Al salvataggio
 * gli ingredienti del prodotto diventano quelli della lista.
 */
public class GUIInsProdotto extends JFrame {

    /**
     * -1 for a new product, otherwise the product being edited; it selects creation or update and
     * is the key used to load ingredient rows.
     */
    private int id;
    /**
     * Rows are read at save time as column 0 id, 1 name and 2 price, each cast to String; the
     * reference is handed to GUIAggIngrediente when its window opens.
     */
    private CookingTableModel modelIngredienti;

    /**
     * id is set before caricaIngredienti because the ingredient rows are loaded by id.
     */
    public GUIInsProdotto() {
        id = -1;
        initComponents();
        aggiungiCategoria();
        caricaIngredienti();
    }

    /**
     * The combo is filled before setSelectedItem, and id is parsed before caricaIngredienti. On an
     * uneditable combo, a categoria name that is not in the list leaves the selection unchanged,
     * so the first category added stays selected.
     */
    public GUIInsProdotto(String id, String nome, String prezzo, String descrizione, String categoria) {
        initComponents();
        this.id=Integer.parseInt(id);
        this.txtNome.setText(nome);
        this.txtPrezzo.setText(prezzo);
        this.txtDesc.setText(descrizione);
        aggiungiCategoria();
        comboCategoria.setSelectedItem(categoria);
        caricaIngredienti();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        txtNome = new JTextField();
        txtPrezzo = new JTextField();
        txtDesc = new JTextField();
        comboCategoria = new JComboBox<>();
        jScrollPane1 = new JScrollPane();
        tblIngred = new JTable();
        btnAggIngred = new JButton();
        btnRimIngred = new JButton();
        btnInsert = new JButton();
        jButton1 = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Inserimento Prodotto");

        jLabel1.setText("Nome");

        jLabel2.setText("Prezzo");

        jLabel3.setText("Descrizione");

        jLabel4.setText("Categoria");

        tblIngred.setRowHeight(25);
        tblIngred.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tblIngred);

        btnAggIngred.setText("Aggiungi ingrediente");
        btnAggIngred.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // id is read when the button is pressed, so it is -1 for a new product; the frame
                // receives modelIngredienti itself, the model shown in tblIngred.
                new GUIAggIngrediente(new DAOIngredienti().getIngredientiMancanti(id), modelIngredienti).setVisible(true);
            }
        });

        btnRimIngred.setText("Rimuovi ingrediente");
        btnRimIngred.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRimIngredActionPerformed(evt);
            }
        });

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

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Labels share a fixed 104-pixel column 33 pixels from the fields; fields, table and both
        // button rows stretch with the window.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .add(34, 34, 34)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(jLabel1, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                                                        .add(jLabel2, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                                                        .add(jLabel3, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                                                        .add(jLabel4, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE))
                                                .add(33, 33, 33)
                                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(txtNome, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)
                                                        .add(txtPrezzo)
                                                        .add(txtDesc)
                                                        .add(comboCategoria, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                        .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(btnAggIngred)
                                                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(btnRimIngred))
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
                                        .add(jLabel3, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(txtDesc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(jLabel4, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(comboCategoria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(btnAggIngred)
                                        .add(btnRimIngred))
                                .addPreferredGap(LayoutStyle.UNRELATED)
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

    /**
     * Riempie la combo con i nomi delle categorie, che al salvataggio tornano a getByNome.
     */
    private void aggiungiCategoria(){
        // Column 1 of the category table supplies the names. The first one added becomes the
        // selection, and with no categories nothing is selected, so getSelectedItem later returns
        // null.
        CookingTableModel m = new DAOCategoriaProdotti().getTabella();
        for(int i=0;i<m.getRowCount();i++){
            comboCategoria.addItem(m.getValueAt(i, 1));
        }
    }

    /**
     * Un nuovo prodotto (id -1) parte con la lista vuota.
     */
    private void caricaIngredienti(){
        // Each call replaces the model with a new one and points tblIngred at it.
        modelIngredienti = new DAOIngredienti().getTabellaIngredienti(id);
        tblIngred.setModel(modelIngredienti);
    }

    private void btnRimIngredActionPerformed(ActionEvent evt) {
        // getSelectedRow is -1 when no row is selected, which shows a warning instead. Removing a
        // row changes only the model: stored links change on Inserisci, and Annulla leaves them as
        // they were.
        if(tblIngred.getSelectedRow() == -1) JOptionPane.showMessageDialog(new JFrame(), "ATTENZIONE! Non \u00c3\u00a8 stata selezionata alcuna riga!", "Errore 001", JOptionPane.WARNING_MESSAGE);
        else modelIngredienti.removeRow(tblIngred.getSelectedRow());
    }

    private void btnInsertActionPerformed(ActionEvent evt) {
        String nome = txtNome.getText();
        String prezzo = txtPrezzo.getText();
        String descrizione = txtDesc.getText();
        // The selected item is cast to String, so the names put in by aggiungiCategoria must be
        // Strings.
        String categoria = (String)comboCategoria.getSelectedItem();

        // Each failed check shows its own dialog and sets corr. Limits are 30 characters for the
        // name, 10 for the price text and 50 for the description, and the price must parse as a
        // float, so "8.50" passes and "8,50" does not.
        int corr=0;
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
            Float.parseFloat(prezzo);
        }catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Errore:Controlla i tipi numerici");
            corr=1;
        }

        if(corr==0){
            // The category is looked up by the selected name and its numeric id passed as text, so
            // id 3 becomes "3"; the price is parsed again because the first result was discarded.
            ProdottoFinito p = new ProdottoFinito(id,nome,Float.parseFloat(prezzo),descrizione,String.valueOf(new DAOCategoriaProdotti().getByNome(categoria).getId()));
            // On creation the id returned by creaProdottoFinito is set on p, since the ingredient
            // links below are written for p; this.id stays -1, and the window closes right after.
            if(this.id==-1)
                p.setId(new DAOProdotti().creaProdottoFinito(p));
            else
                new DAOProdotti().modificaProdottoFinito(p);

            DAOProdottoIngrediente ingredienti = new DAOProdottoIngrediente();
            // All stored links are deleted first and then rebuilt from the rows, so removed rows
            // disappear and the stored set matches the table; an empty table leaves the product
            // with no ingredients.
            ingredienti.cancellaIngredientiProdotto(p);
            for(int i=0;i<modelIngredienti.getRowCount();i++){
                // Example: a row "7", "Mozzarella", "1.50" becomes an Ingrediente with id 7 and
                // price 1.5; a cell that is not numeric text throws here, and links already
                // written for earlier rows stay.
                ingredienti.creaProdottoIngrediente(p, new Ingrediente(Integer.parseInt((String)modelIngredienti.getValueAt(i, 0)),
                        (String)modelIngredienti.getValueAt(i, 1), Float.parseFloat((String)modelIngredienti.getValueAt(i, 2))));
            }
            // The message and closing follow only when every write above returned without
            // throwing.
            JOptionPane.showMessageDialog(null, "Inserimento effettuato con successo.");
            dispose();
        }
    }

    private JButton btnAggIngred;
    private JButton btnInsert;
    private JButton btnRimIngred;
    /**
     * Declared without a type argument; holds the category names added by aggiungiCategoria.
     */
    private JComboBox comboCategoria;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTable tblIngred;
    private JTextField txtDesc;
    private JTextField txtNome;
    private JTextField txtPrezzo;
}
