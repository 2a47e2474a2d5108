/*
 * Main window of a Swing program for taking orders of products and drinks, seating them at tables,
 * editing stock tables and settling bills. A left-hand menu switches a card panel between four
 * pages: order entry, rooms with their table graph, a stock editor over seven database tables, and
 * a cash desk. Order entry toggles one button between opening an order, which inserts it through
 * DAOOrdini and enables category buttons, and closing it, which attaches the chosen table, books
 * it and locks its graph node. While an order is open, item buttons add rows through the order
 * DAOs and aggiornaTabellaOrdini rebuilds the ordered-items table with add-on costs. Several
 * widgets and the current orders are static fields, so static methods such as mostraOrdine,
 * aggiornaOrdini and salvaOrdineSuFile work without the frame instance and act on the widgets of
 * the last window built.
 */
package cooking.boundary;

import cooking.boundary.grafo.GraphNode;
import cooking.boundary.grafo.PanelGraph;
import cooking.business.Bibita;
import cooking.business.Ordine;
import cooking.business.ProdottoFinito;
import cooking.database.DAOBibite;
import cooking.database.DAOCategoriaBibite;
import cooking.database.DAOCategoriaProdotti;
import cooking.database.DAOIngredienti;
import cooking.database.DAOOrdineBibita;
import cooking.database.DAOOrdineProdotto;
import cooking.database.DAOOrdini;
import cooking.database.DAOProdotti;
import cooking.database.DAOSale;
import cooking.database.DAOTavoli;
import cooking.database.DbAccess;
import cooking.utilities.CookingButton;
import cooking.utilities.CookingTableModel;
import cooking.utilities.DateFormatConverter;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;

public class GUICooking extends JFrame
{

	/**
	 * Order id to preselect on the cash page; 0 means none. bottoneContoTavoloActionPerformed sets
	 * it and btnCassaActionPerformed reads it and always resets it to 0, so only the next visit is
	 * affected.
	 */
	private static int idOrdineConto = 0;
	CookingTableModel modelProdottiFiniti;
	CookingTableModel modelBibite;
	CookingTableModel modelTavoli;
	CookingTableModel modelSale;
	CookingTableModel modelIngredienti;
	CookingTableModel modelOrdini;
	CookingTableModel modelCategoriaProdotti;
	CookingTableModel modelCategoriaBibite;
	/**
	 * Model behind the ordered-items table. It is static so that aggiornaTabellaOrdini, called
	 * from button listeners, can clear and refill it in place. Its columns are type, id, name,
	 * price and the order-row id, which only product rows fill.
	 */
	static CookingTableModel modelProdottiOrdinati;
	/**
	 * Scratch reference for the button being built. Each click listener reassigns it from
	 * evt.getComponent(), so a click acts on the button actually pressed and not on the last one
	 * created in the loop.
	 */
	CookingButton b;
	/**
	 * Name of the table shown in the stock editor. It must equal one of the tabelle combo entries,
	 * because every switch on it matches those exact strings and does nothing for any other value.
	 */
	String tableName = new String();
	GridLayout layout = new GridLayout();
	/**
	 * Order currently being built on the order-entry page. It is created when an order is opened
	 * and stays set after it is closed; the static item listeners and aggiornaTabellaOrdini all
	 * write to and read from it.
	 */
	static Ordine o;
	/**
	 * Order of the table last picked through mostraOrdine; it stays null until a table is picked,
	 * and the pre-bill button checks for that.
	 */
	static Ordine ordineTavoloSelezionato;
	/**
	 * Order loaded for the cash page by comboOrdineActionPerformed and handed to the payment
	 * dialog by mostraCassa.
	 */
	Ordine cassa;
	/**
	 * Receipt width used for padding in salvaOrdineSuFile. The padding loops are built so that
	 * every text line comes out 44 characters wide, the same as each border line of a plus sign,
	 * 42 dashes and a plus sign.
	 */
	private static final int LUNGHEZZA = 43;

	/**
	 * The steps depend on their order. The connection must exist before any DAO runs, the widgets
	 * must exist before models are set on them, and aggiornaTabelle must fill the category models
	 * before aggiornaProdotti and aggiornaBibite read them.
	 */
	public GUICooking()
	{
		DbAccess.initConnection();
		initComponents();

		// "Prodotti" matches the first entry of the tabelle combo, so the stock editor opens on
		// the product table with the combo agreeing.
		tableName = "Prodotti";
		// The fifth column, IdPosOrd, holds the order-row id of a product. The popup passes it to
		// the ingredient editor, so the column order has to stay in step with the rows
		// aggiornaTabellaOrdini builds.
		String colonne[] =
		{"Tipo prodotto", "id", "nome", "prezzo", "IdPosOrd"}; // nomi per le colonne
		modelProdottiOrdinati = new CookingTableModel(
				new Object[0][5],
				colonne);
		// This loads every stock model and binds the one named by tableName to the editor table,
		// which replaces the placeholder model from initComponents.
		aggiornaTabelle();
		aggiungiTavoli();
		// This replaces the four-row placeholder model with the static model that
		// aggiornaTabellaOrdini refills.
		tabellaProdottiOrdinati.setModel(modelProdottiOrdinati);

		// Menu per modifica aggiunte
		popup = new JPopupMenu();

		popupItem = new JMenuItem("Modifica ingredienti");

		// Opens the ingredient editor for the selected ordered row on release over the menu item.
		// Rows with no selection and drink rows are rejected with a message.
		popupItem.addMouseListener(new MouseListener()
		{
			@Override
			public void mouseReleased(MouseEvent arg0)
			{
				if (tabellaProdottiOrdinati.getSelectedRow() > -1)
				{
					// Column 0 holds "Prodotto" or "Bibita", as written by aggiornaTabellaOrdini;
					// only product rows carry the order-row id in column 4 that the editor needs.
					if (tabellaProdottiOrdinati.getValueAt(tabellaProdottiOrdinati.getSelectedRow(),0).toString().equals("Prodotto"))
					{
						// The arguments are the product name from column 2, the order-row id from
						// column 4 and the product id from column 1, each parsed from the strings
						// stored in the row.
						new GUIModProdottoOrdine(
								tabellaProdottiOrdinati.getValueAt(tabellaProdottiOrdinati.getSelectedRow(),2).toString(),
                                Integer.parseInt(tabellaProdottiOrdinati.getValueAt(  tabellaProdottiOrdinati.getSelectedRow(),4).toString()),
								Integer.parseInt(tabellaProdottiOrdinati.getValueAt(tabellaProdottiOrdinati.getSelectedRow(),1).toString()))	.setVisible(true);
					} else
					{
						JOptionPane.showMessageDialog(null, "Selezionare un prodotto e non una bibita", null, JOptionPane.ERROR_MESSAGE);
					}
				} else
				{
					JOptionPane.showMessageDialog(null, "Selezionare la riga!!", null, JOptionPane.ERROR_MESSAGE);
				}
			}

			@Override
			public void mousePressed(MouseEvent arg0)
			{
			}

			@Override
			public void mouseExited(MouseEvent arg0)
			{
			}

			@Override
			public void mouseEntered(MouseEvent arg0)
			{
			}

			@Override
			public void mouseClicked(MouseEvent arg0)
			{
			}
		});
		popup.add(popupItem);
		tabellaProdottiOrdinati.setComponentPopupMenu(popup);
		// A right-click selects the row under the pointer first, so the popup always acts on the
		// clicked row rather than on an older selection. Only the button is tested: where the popup
		// opens on the press, the release that reaches this listener is no popup trigger.
		tabellaProdottiOrdinati.addMouseListener(new MouseListener()
		{
			@Override
			public void mouseReleased(MouseEvent e)
			{
				if (e.getButton() == MouseEvent.BUTTON3)
				{
					tabellaProdottiOrdinati.setRowSelectionInterval(
							tabellaProdottiOrdinati.rowAtPoint(e.getPoint()),
							tabellaProdottiOrdinati.rowAtPoint(e.getPoint()));
				}
			}

			@Override
			public void mousePressed(MouseEvent e)
			{
			}

			@Override
			public void mouseExited(MouseEvent e)
			{
			}

			@Override
			public void mouseEntered(MouseEvent e)
			{
			}

			@Override
			public void mouseClicked(MouseEvent e)
			{
			}
		});

		// Shows the empty model that getOrdine(-1) returns until a table is picked;
		// svuotaTabellaOrdini and aggiornaOrdini use the same call for "nothing selected".
		tabellaOrdiniTavolo.setModel(new DAOOrdini().getOrdine(-1));

		// These three build the room buttons and the product and drink category buttons. The
		// category buttons start disabled because no order is open yet.
		aggiornaSale();
		aggiornaProdotti();
		aggiornaBibite();
		// The four hover listeners work the same way. On entry the button turns opaque, which
		// paints the blue background set in initComponents behind the white icon and text; on exit
		// the transparent look, blue icon and black text come back.
		btnProdotti.addMouseListener(new MouseAdapter()
		{
			public void mouseEntered(java.awt.event.MouseEvent evt)
			{
				btnProdotti.setOpaque(true);
				btnProdotti.setIcon(new ImageIcon(getClass().getResource(
						"/image/shop-white.png")));
				btnProdotti.setForeground(Color.white);
			}

			public void mouseExited(java.awt.event.MouseEvent evt)
			{
				btnProdotti.setOpaque(false);
				btnProdotti.setIcon(new ImageIcon(getClass().getResource(
						"/image/shop-blue.png")));
				btnProdotti.setForeground(Color.black);
			}
		});

		btnSala.addMouseListener(new MouseAdapter()
		{
			public void mouseEntered(java.awt.event.MouseEvent evt)
			{
				btnSala.setOpaque(true);
				btnSala.setIcon(new ImageIcon(getClass().getResource(
						"/image/saloon-white.png")));
				btnSala.setForeground(Color.white);
			}

			public void mouseExited(java.awt.event.MouseEvent evt)
			{
				btnSala.setOpaque(false);
				btnSala.setIcon(new ImageIcon(getClass().getResource(
						"/image/saloon-blue.png")));
				btnSala.setForeground(Color.black);
			}
		});
		btnMagazzino.addMouseListener(new MouseAdapter()
		{
			public void mouseEntered(java.awt.event.MouseEvent evt)
			{
				btnMagazzino.setOpaque(true);
				btnMagazzino.setIcon(new ImageIcon(getClass().getResource(
						"/image/box-white.png")));
				btnMagazzino.setForeground(Color.white);
			}

			public void mouseExited(java.awt.event.MouseEvent evt)
			{
				btnMagazzino.setOpaque(false);
				btnMagazzino.setIcon(new ImageIcon(getClass().getResource(
						"/image/box-blue.png")));
				btnMagazzino.setForeground(Color.black);
			}
		});
		btnCassa.addMouseListener(new MouseAdapter()
		{
			public void mouseEntered(java.awt.event.MouseEvent evt)
			{
				btnCassa.setOpaque(true);
				btnCassa.setIcon(new ImageIcon(getClass().getResource(
						"/image/check-white.png")));
				btnCassa.setForeground(Color.white);
			}

			public void mouseExited(java.awt.event.MouseEvent evt)
			{
				btnCassa.setOpaque(false);
				btnCassa.setIcon(new ImageIcon(getClass().getResource(
						"/image/check-blue.png")));
				btnCassa.setForeground(Color.black);
			}
		});
	}

	/**
	 * Fills the table chooser used when an order is closed. "Asporto" comes first and means the
	 * order gets no table. Each later entry is the name from column 3 of the table list, which the
	 * closing step looks up again with getByNome.
	 */
	private void aggiungiTavoli()
	{
		comboTavoli.addItem("Asporto");
		CookingTableModel m = new DAOTavoli().getTabella();
		for (int i = 0; i < m.getRowCount(); i++)
		{
			comboTavoli.addItem(m.getValueAt(i, 3));
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		showPanel = new JPanel();
		btnProdotti = new JButton();
		btnSala = new JButton();
		jLabel1 = new JLabel();
		btnMagazzino = new JButton();
		btnCassa = new JButton();
		menuPanel = new JPanel();
		prodottiPanel = new JPanel();
		jPanel1 = new JPanel();
		aggiungiOrdine = new JButton();
		rimuoviProdotto = new JButton();
		scrollProdottiOrdinati = new JScrollPane();
		tabellaProdottiOrdinati = new JTable();
		comboTavoli = new JComboBox<String>();
		jPanel2 = new JPanel();
		bottoniPPanel = new JPanel();
		bottoniProdottiPanel = new JPanel();
		indietroPanelProdotti = new JPanel();
		indietroProdotti = new JButton();
		bottoniBPanel = new JPanel();
		bottoniBibitePanel = new JPanel();
		indietroPanelBibite = new JPanel();
		indietroBibite = new JButton();
		salePanel = new JPanel();
		bottoniSalePanel = new JPanel();
		bottoniTavoliPanel = new PanelGraph();
		ordineTavoloPanel = new JPanel();
		jLabel2 = new JLabel();
		jScrollPane3 = new JScrollPane();
		tabellaOrdiniTavolo = new JTable();
		bottoneContoTavolo = new JButton();
		magazzinoPanel = new JPanel();
		jScrollPane1 = new JScrollPane();
		table = new JTable();
		btn_Aggiungi = new JButton();
		btn_Modifica = new JButton();
		btn_Elimina = new JButton();
		tabelle = new JComboBox<String>();
		cassaPanel = new JPanel();
		ordinePanel = new JPanel();
		comboOrdine = new JComboBox<String>();
		elenco = new JPanel();
		jScrollPane2 = new JScrollPane();
		tabellaOrdine = new JTable();
		labelTotale = new JLabel();
		stampa = new JButton();

		// Closing this window ends the program, while the editing dialogs it opens are separate
		// windows.
		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		setTitle("Cooking");
		setPreferredSize(new Dimension(1368, 768));
		// Both focus changes reload every stock model, so rows added or changed in another window
		// show up once focus moves back to this one.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowActivated(WindowEvent evt) {
				formWindowActivated(evt);
			}

			@Override
			public void windowDeactivated(WindowEvent evt) {
				formWindowDeactivated(evt);
			}
		});
		// The left menu (showPanel) and the card area (menuPanel) sit side by side.
		getContentPane().setLayout(
				new BoxLayout(getContentPane(), BoxLayout.LINE_AXIS));

		showPanel.setBackground(new Color(243, 241, 238));
		showPanel.setPreferredSize(new Dimension(200, 100));

		btnProdotti.setBackground(new Color(21, 85, 168));
		btnProdotti.setFont(new Font("Verdana", Font.BOLD, 11));
		btnProdotti.setIcon(new ImageIcon(getClass().getResource(
				"/image/shop-blue.png")));
		// This button shows the order-entry card; its label is fixed here and the hover listeners
		// only change the icon and colours.
		btnProdotti.setText("Asporto");
		btnProdotti.setBorderPainted(false);
		btnProdotti.setContentAreaFilled(false);
		btnProdotti.setFocusPainted(false);
		btnProdotti.setHorizontalAlignment(SwingConstants.LEFT);
		btnProdotti.setIconTextGap(10);
		btnProdotti.setMargin(new Insets(0, 0, 0, 0));
		btnProdotti.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnProdottiActionPerformed(evt);
			}
		});

		btnSala.setBackground(new Color(21, 85, 168));
		btnSala.setFont(new Font("Verdana", Font.BOLD, 11));
		btnSala.setIcon(new ImageIcon(getClass().getResource(
				"/image/saloon-blue.png")));
		btnSala.setText("Sale");
		btnSala.setBorderPainted(false);
		btnSala.setContentAreaFilled(false);
		btnSala.setHorizontalAlignment(SwingConstants.LEFT);
		btnSala.setIconTextGap(10);
		btnSala.setMargin(new Insets(0, 0, 0, 0));
		btnSala.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnSalaActionPerformed(evt);
			}
		});

		jLabel1.setFont(new Font("Verdana", Font.BOLD, 14));
		jLabel1.setForeground(new Color(21, 85, 168));
		jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel1.setText("Menu");

		btnMagazzino.setBackground(new Color(21, 85, 168));
		btnMagazzino.setFont(new Font("Verdana", Font.BOLD, 11));
		btnMagazzino.setIcon(new ImageIcon(getClass().getResource(
				"/image/box-blue.png")));
		btnMagazzino.setText("Inventario");
		btnMagazzino.setBorderPainted(false);
		btnMagazzino.setContentAreaFilled(false);
		btnMagazzino.setFocusPainted(false);
		btnMagazzino.setHorizontalAlignment(SwingConstants.LEFT);
		btnMagazzino.setIconTextGap(10);
		btnMagazzino.setMargin(new Insets(0, 0, 0, 0));
		btnMagazzino.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnMagazzinoActionPerformed(evt);
			}
		});

		btnCassa.setBackground(new Color(21, 85, 168));
		btnCassa.setFont(new Font("Verdana", Font.BOLD, 11));
		btnCassa.setIcon(new ImageIcon(getClass().getResource(
				"/image/check-blue.png")));
		btnCassa.setText("Cassa");
		btnCassa.setBorderPainted(false);
		btnCassa.setContentAreaFilled(false);
		btnCassa.setFocusPainted(false);
		btnCassa.setHorizontalAlignment(SwingConstants.LEFT);
		btnCassa.setIconTextGap(10);
		btnCassa.setMargin(new Insets(0, 0, 0, 0));
		btnCassa.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnCassaActionPerformed(evt);
			}
		});

		GroupLayout showPanelLayout = new GroupLayout(showPanel);
		showPanel.setLayout(showPanelLayout);
		showPanelLayout
				.setHorizontalGroup(showPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(btnMagazzino, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(btnSala, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(btnProdotti, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								showPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(jLabel1,
												GroupLayout.DEFAULT_SIZE, 188,
												Short.MAX_VALUE)
										.addContainerGap())
						.addComponent(btnCassa, GroupLayout.DEFAULT_SIZE, 200,
								Short.MAX_VALUE));
		showPanelLayout
				.setVerticalGroup(showPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								showPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(jLabel1,
												GroupLayout.PREFERRED_SIZE, 38,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(btnProdotti,
												GroupLayout.PREFERRED_SIZE, 43,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(btnSala,
												GroupLayout.PREFERRED_SIZE, 43,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(btnMagazzino,
												GroupLayout.PREFERRED_SIZE, 43,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(btnCassa,
												GroupLayout.PREFERRED_SIZE, 43,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(460, Short.MAX_VALUE)));

		getContentPane().add(showPanel);

		menuPanel.setBackground(new Color(255, 51, 0));
		menuPanel.setPreferredSize(new Dimension(600, 100));
		// The card names given to the four pages below ("prodottiP", "tavoliP", "magazzinoP",
		// "cassaP") are the keys that the navigation handlers pass to CardLayout.show, so they
		// must match exactly.
		menuPanel.setLayout(new CardLayout());

		prodottiPanel.setLayout(new BoxLayout(prodottiPanel, BoxLayout.PAGE_AXIS));

		jPanel1.setBorder(BorderFactory.createTitledBorder("Aggiungi ordine"));
		jPanel1.setMaximumSize(new Dimension(10000, 500));
		jPanel1.setMinimumSize(new Dimension(600, 500));
		jPanel1.setPreferredSize(new Dimension(600, 250));
		jPanel1.setSize(new Dimension(600, 100));

		aggiungiOrdine.setText("Aggiungi ordine");
		aggiungiOrdine.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				aggiungiOrdineActionPerformed(evt);
			}
		});

		rimuoviProdotto.setText("Rimuovi prodotto");
		rimuoviProdotto.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				rimuoviProdottoActionPerformed(evt);
			}
		});

		// Placeholder model that the constructor replaces with modelProdottiOrdinati.
		tabellaProdottiOrdinati.setModel(new DefaultTableModel(new Object[][] {
				{null, null, null, null }, {null, null, null, null },
				{null, null, null, null }, {null, null, null, null } },
				new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		scrollProdottiOrdinati.setViewportView(tabellaProdottiOrdinati);

		comboTavoli.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				comboTavoliActionPerformed(evt);
			}
		});

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING,
																false)
														.addComponent(
																aggiungiOrdine,
																GroupLayout.DEFAULT_SIZE,
																176,
																Short.MAX_VALUE)
														.addComponent(
																rimuoviProdotto,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(comboTavoli,
												GroupLayout.PREFERRED_SIZE,
												187,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(
												scrollProdottiOrdinati,
												GroupLayout.DEFAULT_SIZE, 756,
												Short.MAX_VALUE)
										.addContainerGap()));
		jPanel1Layout
				.setVerticalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																scrollProdottiOrdinati,
																GroupLayout.PREFERRED_SIZE,
																0,
																Short.MAX_VALUE)
														.addGroup(
																jPanel1Layout
																		.createSequentialGroup()
																		.addGroup(
																				jPanel1Layout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(
																								comboTavoli,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								aggiungiOrdine,
																								GroupLayout.PREFERRED_SIZE,
																								99,
																								GroupLayout.PREFERRED_SIZE))
																		.addGap(18,
																				18,
																				18)
																		.addComponent(
																				rimuoviProdotto,
																				GroupLayout.DEFAULT_SIZE,
																				100,
																				Short.MAX_VALUE)))
										.addContainerGap()));

		prodottiPanel.add(jPanel1);

		jPanel2.setLayout(new GridLayout(1, 0));

		bottoniPPanel
				.setBorder(BorderFactory.createTitledBorder("Prodotti"));
		bottoniPPanel
				.setLayout(new BoxLayout(bottoniPPanel, BoxLayout.PAGE_AXIS));

		// Two columns and as many rows as needed; aggiornaProdotti and the category clicks fill
		// the panel with buttons.
		bottoniProdottiPanel.setLayout(new GridLayout(0, 2));
		bottoniPPanel.add(bottoniProdottiPanel);

		indietroPanelProdotti.setMaximumSize(new Dimension(407, 100));
		indietroPanelProdotti.setPreferredSize(new Dimension(407, 30));
		indietroPanelProdotti.setLayout(new GridLayout(1, 0));

		indietroProdotti.setText("Indietro");
		indietroProdotti.setMaximumSize(new Dimension(200, 29));
		indietroProdotti.setMinimumSize(new Dimension(200, 29));
		indietroProdotti.setOpaque(true);
		indietroProdotti.setPreferredSize(new Dimension(100, 30));
		indietroProdotti.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				indietroProdottiActionPerformed(evt);
			}
		});
		indietroPanelProdotti.add(indietroProdotti);

		bottoniPPanel.add(indietroPanelProdotti);

		jPanel2.add(bottoniPPanel);

		bottoniBPanel.setBorder(BorderFactory.createTitledBorder("Bibite"));
		bottoniBPanel.setLayout(new BoxLayout(bottoniBPanel, BoxLayout.PAGE_AXIS));

		bottoniBibitePanel.setLayout(new GridLayout(0, 2));
		bottoniBPanel.add(bottoniBibitePanel);

		indietroPanelBibite.setMaximumSize(new Dimension(32767, 30));
		indietroPanelBibite.setPreferredSize(new Dimension(407, 30));
		indietroPanelBibite.setLayout(new GridLayout(1, 0));

		indietroBibite.setText("Indietro");
		indietroBibite.setMaximumSize(new Dimension(93, 100));
		indietroBibite.setPreferredSize(new Dimension(93, 50));
		indietroBibite.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				indietroBibiteActionPerformed(evt);
			}
		});
		indietroPanelBibite.add(indietroBibite);

		bottoniBPanel.add(indietroPanelBibite);

		jPanel2.add(bottoniBPanel);

		prodottiPanel.add(jPanel2);

		menuPanel.add(prodottiPanel, "prodottiP");

		JPanel mezzoPanel = new JPanel();
		mezzoPanel.setLayout(new BoxLayout(mezzoPanel, BoxLayout.PAGE_AXIS));

		salePanel.setLayout(new BoxLayout(salePanel, BoxLayout.LINE_AXIS));

		bottoniSalePanel.setBorder(BorderFactory.createTitledBorder("Sale"));
		bottoniSalePanel.setPreferredSize(new Dimension(0, 0));
		bottoniSalePanel.setLayout(new GridLayout());
		mezzoPanel.add(bottoniSalePanel);

		bottoniTavoliPanel.setBorder(BorderFactory.createTitledBorder("Tavoli"));
		bottoniTavoliPanel.setPreferredSize(new Dimension(200, 246));
		// The table graph panel; aggiornaSale and the room buttons fill and clear it through its
		// own methods.
		bottoniTavoliPanel.setLayout(new GridLayout(10, 5));
		mezzoPanel.add(bottoniTavoliPanel);

		salePanel.add(mezzoPanel);

		ordineTavoloPanel.setBorder(BorderFactory.createTitledBorder("Ordine tavolo"));
		ordineTavoloPanel.setPreferredSize(new Dimension(1, 700));

		jLabel2.setFont(new Font("Lucida Grande", Font.BOLD, 18));
		jLabel2.setText("Tavolo selezionato: ");

		tabellaOrdiniTavolo.setModel(new DefaultTableModel(
				new Object[][] {
						{null, null, null, null },
						{null, null, null, null },
						{null, null, null, null },
						{null, null, null, null } },
				new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		jScrollPane3.setViewportView(tabellaOrdiniTavolo);

		bottoneContoTavolo.setText("Pre-conto");
		bottoneContoTavolo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				bottoneContoTavoloActionPerformed(evt);
			}
		});

		GroupLayout ordineTavoloPanelLayout = new GroupLayout(ordineTavoloPanel);
		ordineTavoloPanel.setLayout(ordineTavoloPanelLayout);
		ordineTavoloPanelLayout.setHorizontalGroup(
				ordineTavoloPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(ordineTavoloPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(ordineTavoloPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(bottoneContoTavolo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 427, Short.MAX_VALUE))
								.addContainerGap()));
		ordineTavoloPanelLayout.setVerticalGroup(
				ordineTavoloPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(ordineTavoloPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 523, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(bottoneContoTavolo, GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE)
						.addContainerGap()));

		salePanel.add(ordineTavoloPanel);

		menuPanel.add(salePanel, "tavoliP");

		magazzinoPanel.setBorder(BorderFactory.createTitledBorder("Tabelle"));
		magazzinoPanel.setToolTipText("");
		magazzinoPanel.setPreferredSize(new Dimension(1024, 768));

		jScrollPane1.setBorder(null);

		table.setModel(new DefaultTableModel(new Object[][] {
				{null, null, null, null}, {null, null, null, null},
				{null, null, null, null}, {null, null, null, null}},
				new String []{"Title 1", "Title 2", "Title 3", "Title 4"}));
		table.setEditingRow(0);
		table.setRowHeight(23);
		table.getTableHeader().setReorderingAllowed(false);
		jScrollPane1.setViewportView(table);

		btn_Aggiungi.setText("Aggiungi");
		btn_Aggiungi.setMaximumSize(new Dimension(140, 25));
		btn_Aggiungi.setPreferredSize(new Dimension(140, 25));
		btn_Aggiungi.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btn_AggiungiActionPerformed(evt);
			}
		});

		btn_Modifica.setText("Modifica");
		btn_Modifica.setMaximumSize(new Dimension(140, 25));
		btn_Modifica.setPreferredSize(new Dimension(140, 25));
		btn_Modifica.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btn_ModificaActionPerformed(evt);
			}
		});

		btn_Elimina.setText("Elimina");
		btn_Elimina.setMaximumSize(new Dimension(140, 25));
		btn_Elimina.setPreferredSize(new Dimension(140, 25));
		btn_Elimina.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btn_EliminaActionPerformed(evt);
			}
		});

		// These entries are the exact strings that tableName takes and that the switches in
		// aggiornaTabelle, tabelleActionPerformed and the add, edit and delete handlers match.
		tabelle.setModel(new DefaultComboBoxModel<String>(
				new String [] {"Prodotti", "Ingredienti", "Bibite", "Sale", "Tavoli", "Categorie prodotti", "Categorie bibite"}));
		tabelle.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				tabelleActionPerformed(evt);
			}
		});

		GroupLayout magazzinoPanelLayout = new GroupLayout(magazzinoPanel);
		magazzinoPanel.setLayout(magazzinoPanelLayout);
		magazzinoPanelLayout.setHorizontalGroup(
				magazzinoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(magazzinoPanelLayout.createSequentialGroup()
						.addGroup(magazzinoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(magazzinoPanelLayout.createSequentialGroup()
										.addGap(20, 20, 20)
										.addComponent(tabelle, GroupLayout.PREFERRED_SIZE, 210, GroupLayout.PREFERRED_SIZE)
										)
				.addGroup(magazzinoPanelLayout.createSequentialGroup()
						.addGap(18, 18, 18)
						.addComponent(btn_Aggiungi, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(btn_Modifica, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(btn_Elimina, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 1155, Short.MAX_VALUE)
				);
		magazzinoPanelLayout.setVerticalGroup(
				magazzinoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(magazzinoPanelLayout.createSequentialGroup()
						.addGap(14, 14, 14)
						.addComponent(tabelle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(magazzinoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(btn_Aggiungi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(btn_Modifica, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(btn_Elimina, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addContainerGap())
								);

		menuPanel.add(magazzinoPanel, "magazzinoP");

		cassaPanel.setLayout(new BoxLayout(cassaPanel, BoxLayout.PAGE_AXIS));

		ordinePanel.setBorder(BorderFactory
				.createTitledBorder("Seleziona ordine"));
		ordinePanel.setPreferredSize(new Dimension(600, 70));

		comboOrdine.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				comboOrdineActionPerformed(evt);
			}
		});

		GroupLayout ordinePanelLayout = new GroupLayout(ordinePanel);
		ordinePanel.setLayout(ordinePanelLayout);
		ordinePanelLayout
				.setHorizontalGroup(ordinePanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								ordinePanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(comboOrdine,
												GroupLayout.PREFERRED_SIZE,
												318,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(831,
												Short.MAX_VALUE)));
		ordinePanelLayout
				.setVerticalGroup(ordinePanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								ordinePanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(comboOrdine,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(
												14,
												Short.MAX_VALUE)));

		cassaPanel.add(ordinePanel);

		elenco.setBorder(BorderFactory.createTitledBorder("Elenco ordine"));

		tabellaOrdine.setModel(new DefaultTableModel(new Object[][] {
				{null, null, null, null }, {null, null, null, null },
				{null, null, null, null }, {null, null, null, null } },
				new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		tabellaOrdine.setRowHeight(25);
		jScrollPane2.setViewportView(tabellaOrdine);

		labelTotale.setFont(new Font("Lucida Grande", Font.BOLD, 13));
		labelTotale.setText("Totale");

		stampa.setText("Cassa");
		stampa.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				stampaActionPerformed(evt);
			}
		});

		GroupLayout elencoLayout = new GroupLayout(elenco);
		elenco.setLayout(elencoLayout);
		elencoLayout
				.setHorizontalGroup(elencoLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								elencoLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												elencoLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(jScrollPane2)
														.addGroup(
																elencoLayout
																		.createSequentialGroup()
																		.addComponent(
																				labelTotale,
																				GroupLayout.PREFERRED_SIZE,
																				274,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED,
																				116,
																				Short.MAX_VALUE)
																		.addComponent(
																				stampa,
																				GroupLayout.PREFERRED_SIZE,
																				753,
																				GroupLayout.PREFERRED_SIZE)))
										.addContainerGap()));
		elencoLayout
				.setVerticalGroup(elencoLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								elencoLayout
										.createSequentialGroup()
										.addContainerGap(12, Short.MAX_VALUE)
										.addComponent(jScrollPane2,
												GroupLayout.PREFERRED_SIZE, 476,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18)
										.addGroup(
												elencoLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																stampa,
																GroupLayout.PREFERRED_SIZE,
																73,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																labelTotale,
																GroupLayout.PREFERRED_SIZE,
																62,
																GroupLayout.PREFERRED_SIZE))
										.addGap(25, 25, 25)));

		cassaPanel.add(elenco);

		menuPanel.add(cassaPanel, "cassaP");

		getContentPane().add(menuPanel);

		// pack sizes the frame from the preferred size set above, 1368 by 768.
		pack();
	}



	/**
	 * Reloads all seven stock models from their DAOs, replacing the model objects rather than
	 * updating them. It then binds the one named by tableName, so later switches through
	 * tabelleActionPerformed show fresh data.
	 */
	private void aggiornaTabelle()
	{
		modelProdottiFiniti = new DAOProdotti().getTabella();
		modelBibite = new DAOBibite().getTabella();
		modelSale = new DAOSale().getTabella();
		modelIngredienti = new DAOIngredienti().getTabella();
		modelCategoriaBibite = new DAOCategoriaBibite().getTabella();
		modelCategoriaProdotti = new DAOCategoriaProdotti().getTabella();
		modelTavoli = new DAOTavoli().getTabella();
		switch (tableName)
		{
		case "Prodotti":
			table.setModel(modelProdottiFiniti);
			break;
		case "Bibite":
			table.setModel(modelBibite);
			break;
		case "Ingredienti":
			table.setModel(modelIngredienti);
			break;
		case "Sale":
			table.setModel(modelSale);
			break;
		case "Tavoli":
			table.setModel(modelTavoli);
			break;
		case "Categorie prodotti":
			table.setModel(modelCategoriaProdotti);
			break;
		case "Categorie bibite":
			table.setModel(modelCategoriaBibite);
			break;
		}
	}

	/**
	 * Rebuilds one button per room from the room table, using column 1 as the label and column 0
	 * as the id. It also empties the table graph, so the graph stays blank until a room is
	 * clicked.
	 */
	private void aggiornaSale()
	{
		bottoniSalePanel.removeAll();
		bottoniTavoliPanel.removeAll();
		CookingTableModel sale = new DAOSale().getTabella();
		for (int i = 0; i < sale.getRowCount(); i++)
		{
			b = new CookingButton((String) sale.getValueAt(i, 1));
			b.setTabella("sala");
			b.setId(Integer.parseInt((String) sale.getValueAt(i, 0)));
			bottoniSalePanel.add(b);
			// A click clears the graph and draws every table of the clicked room, looked up by
			// that room's id.
			b.addMouseListener(new MouseAdapter()
			{
				@Override
				public void mouseClicked(MouseEvent evt)
				{
					bottoniTavoliPanel.svuota();
					b = (CookingButton) evt.getComponent();

					CookingTableModel tavoli = new DAOTavoli().getTavoliBySala(b.getId());
					for (int i = 0;i < tavoli.getRowCount(); i++)
					{
						// Table columns used here: 3 is the name and 4 (the seats) a second label
						// line, 1 is passed to addTavolo, 5 and 6 are the x and y position, and 0
						// is the table id.
						bottoniTavoliPanel.addTavolo(tavoli.getValueAt(i, 3) + "\n"	+ tavoli.getValueAt(i, 4),
								Integer.parseInt((String) tavoli.getValueAt(i, 1)),
								 new Point(Integer.parseInt((String) tavoli.getValueAt(i, 5)), Integer.parseInt((String) tavoli.getValueAt(i, 6))),
								Integer.parseInt((String) tavoli.getValueAt(i, 0)) //id tavolo
								);
					}

					// Components were added after layout, so the panel has to be laid out and
					// painted again.
					bottoniTavoliPanel.revalidate();
					bottoniTavoliPanel.repaint();
				}
			});
		}

	}

	/**
	 * Static so it can run without the frame instance. It shows the chosen table's order rows and
	 * name, and remembers its order for the pre-bill button.
	 */
	public static void mostraOrdine(int idTavolo, String tavolo)
	{
		CookingTableModel ordine = new DAOOrdini().getOrdineByTavolo(idTavolo);
		tabellaOrdiniTavolo.setModel(ordine);
		jLabel2.setText("Tavolo selezionato: " + tavolo);
		// The order is fetched here with a second query apart from the table model above.
		ordineTavoloSelezionato = new DAOOrdini().getOrdineByIdTavolo(idTavolo);
	}

	/**
	 * The product and drink panels are rebuilt each time the page is opened, which also brings
	 * back the category level if a category was left open.
	 */
	private void btnProdottiActionPerformed(ActionEvent evt)
	{
		aggiornaProdotti();
		aggiornaBibite();
		CardLayout card = (CardLayout) menuPanel.getLayout();
		card.show(menuPanel, "prodottiP");
	}

	/**
	 * Opening the rooms page rebuilds the room buttons and empties the table graph.
	 */
	private void btnSalaActionPerformed(ActionEvent evt)
	{
		aggiornaSale();
		CardLayout card = (CardLayout) menuPanel.getLayout();
		card.show(menuPanel, "tavoliP");
	}

	/**
	 * Reads the selected row of the shown stock table and opens the matching edit window filled
	 * with its values. The column positions per table are those of the DAO models and must change
	 * with them.
	 */
	private void btn_ModificaActionPerformed(ActionEvent evt)
	{
		if (table.getSelectedRow() == -1)
		{
			JOptionPane.showMessageDialog(
					new JFrame(),
					"ATTENZIONE! Non Ã¨ stata selezionata alcuna riga!",
					"Errore 001", javax.swing.JOptionPane.WARNING_MESSAGE);
		} else
		{
			switch (tableName)
			{
			case "Prodotti":
				// Product columns are id, name, price, description and category.
				String id = (String) table.getValueAt(table.getSelectedRow(), 0);
				String nome = (String) table.getValueAt(table.getSelectedRow(), 1);
				String prezzo = (String) table.getValueAt(table.getSelectedRow(),2);
				String descr = (String) table.getValueAt(table.getSelectedRow(),3);
				String cat = (String) table.getValueAt(table.getSelectedRow(),4);

				new GUIInsProdotto(id, nome, prezzo, descr, cat).setVisible(true);

				break;
			case "Bibite":
				// Drink columns are id, name, price, quantity, description and category, so
				// description and category sit one column further right than for products.
				id = (String) table.getValueAt(table.getSelectedRow(), 0);
				nome = (String) table.getValueAt(table.getSelectedRow(), 1);
				prezzo = (String) table.getValueAt(table.getSelectedRow(), 2);
				String quantita = (String) table.getValueAt(table.getSelectedRow(),3);
				descr = (String) table.getValueAt(table.getSelectedRow(), 4);
				cat = (String) table.getValueAt(table.getSelectedRow(), 5);

				new GUIInsBibita(id, nome, prezzo, quantita, descr, cat).setVisible(true);

				break;
			case "Ingredienti":
				id = (String) table.getValueAt(table.getSelectedRow(), 0);
				nome = (String) table.getValueAt(table.getSelectedRow(), 1);
				prezzo = (String) table.getValueAt(table.getSelectedRow(), 2);

				new GUIInsIngrediente(id, nome, prezzo).setVisible(true);

				break;
			case "Sale":
				id = (String) table.getValueAt(table.getSelectedRow(), 0);
				nome = (String) table.getValueAt(table.getSelectedRow(), 1);
				new GUIInsSala(id, nome).setVisible(true);

				break;
			// For tables the name is in column 3 and column 2 is passed as the room; column 1 is
			// not read here.
			case "Tavoli":
				id = (String) table.getValueAt(table.getSelectedRow(), 0);
				String sala = (String) table.getValueAt(table.getSelectedRow(), 2);
				nome = (String) table.getValueAt(table.getSelectedRow(), 3);
				new GUIInsTavolo(id, 0, sala, nome).setVisible(true);
				break;
			case "Categorie prodotti":
				id = (String) table.getValueAt(table.getSelectedRow(), 0);
				nome = (String) table.getValueAt(table.getSelectedRow(), 1);

				new GUIInsCategoriaProdotti(id, nome).setVisible(true);
				break;
			case "Categorie bibite":
				id = (String) table.getValueAt(table.getSelectedRow(), 0);
				nome = (String) table.getValueAt(table.getSelectedRow(), 1);
				new GUIInsCategoriaBibite(id, nome).setVisible(true);
				break;
			}
		}
	}

	/**
	 * Opens the empty insert window for the shown table. The new row appears once focus comes back
	 * here, through aggiornaTabelle.
	 */
	private void btn_AggiungiActionPerformed(ActionEvent evt)
	{
		switch (tableName)
		{
		case "Prodotti":
			new GUIInsProdotto().setVisible(true);
			break;
		case "Bibite":
			new GUIInsBibita().setVisible(true);
			break;
		case "Ingredienti":
			new GUIInsIngrediente().setVisible(true);
			break;
		case "Sale":
			new GUIInsSala().setVisible(true);
			break;
		case "Categorie prodotti":
			new GUIInsCategoriaProdotti().setVisible(true);
			break;
		case "Categorie bibite":
			new GUIInsCategoriaBibite().setVisible(true);
			break;
		case "Tavoli":
			new GUIInsTavolo().setVisible(true);
			break;
		default:
			break;
		}

	}

	/**
	 * Each case deletes by the id in column 0 of the selected row, drops that row from the current
	 * model, confirms, and then reloads the model from the DAO and binds it again, so the editor
	 * ends up showing what the database holds.
	 */
	private void btn_EliminaActionPerformed(ActionEvent evt)
	{
		if (table.getSelectedRow() == -1)
		{
			JOptionPane.showMessageDialog(
					new JFrame(),
					"ATTENZIONE! Non Ã¨ stata selezionata alcuna riga!",
					"Errore 001", javax.swing.JOptionPane.WARNING_MESSAGE);
		} else
		{
			switch (tableName)
			{
			case "Prodotti":
				// Column 0 holds the id as a string, so it is parsed before the DAO call.
				new DAOProdotti().cancellaProdottoFinito(Integer.parseInt((String) table.getValueAt(table.getSelectedRow(), 0)));
				modelProdottiFiniti.removeRow(table.getSelectedRow());
				JOptionPane.showMessageDialog(new JFrame(),"Rimozione effettuata con successo");

				modelProdottiFiniti = new DAOProdotti().getTabella();
				table.setModel(modelProdottiFiniti);
				break;
			case "Bibite":
				new DAOBibite().cancellaBibita(Integer.parseInt((String) table.getValueAt(table.getSelectedRow(), 0)));
				modelBibite.removeRow(table.getSelectedRow());
				JOptionPane.showMessageDialog(new JFrame(),"Rimozione effettuata con successo");

				modelBibite = new DAOBibite().getTabella();
				table.setModel(modelBibite);
				break;
			case "Ingredienti":
				new DAOIngredienti().cancellaIngrediente(Integer.parseInt((String) table.getValueAt(table.getSelectedRow(), 0)));
				modelIngredienti.removeRow(table.getSelectedRow());
				JOptionPane.showMessageDialog(new JFrame(),"Rimozione effettuata con successo");

				modelIngredienti = new DAOIngredienti().getTabella();
				table.setModel(modelIngredienti);
				break;
			case "Sale":
				new DAOSale().cancellaSala(Integer.parseInt((String) table.getValueAt(table.getSelectedRow(), 0)));
				modelSale.removeRow(table.getSelectedRow());
				JOptionPane.showMessageDialog(new JFrame(),"Rimozione effettuata con successo");
				modelSale = new DAOSale().getTabella();
				table.setModel(modelSale);
				break;
			case "Tavoli":
				new DAOTavoli().cancellaTavolo(Integer.parseInt((String) table.getValueAt(table.getSelectedRow(), 0)));
				modelTavoli.removeRow(table.getSelectedRow());
				JOptionPane.showMessageDialog(new JFrame(),"Rimozione effettuata con successo");
				modelTavoli = new DAOTavoli().getTabella();
				table.setModel(modelTavoli);
				break;
			case "Categorie prodotti":

				new DAOCategoriaProdotti().cancellaCategoria(Integer.parseInt((String) table.getValueAt(table.getSelectedRow(), 0)));
				modelCategoriaProdotti.removeRow(table.getSelectedRow());
				JOptionPane.showMessageDialog(new JFrame(),"Rimozione effettuata con successo");
				modelCategoriaProdotti = new DAOCategoriaProdotti().getTabella();
				table.setModel(modelCategoriaProdotti);
				break;
			case "Categorie bibite":
				new DAOCategoriaBibite().cancellaCategoria(Integer.parseInt((String) table.getValueAt(table.getSelectedRow(), 0)));
				modelCategoriaBibite.removeRow(table.getSelectedRow());
				JOptionPane.showMessageDialog(new JFrame(),"Rimozione effettuata con successo");
				modelCategoriaBibite = new DAOCategoriaBibite().getTabella();
				table.setModel(modelCategoriaBibite);
				break;
			}

		}
	}

	/**
	 * Switches the editor to the model already loaded for the chosen name. No query runs here; the
	 * data is as fresh as the last aggiornaTabelle.
	 */
	private void tabelleActionPerformed(ActionEvent evt)
	{
		tableName = (String) tabelle.getSelectedItem();
		switch (tableName)
		{
		case "Prodotti":
			table.setModel(modelProdottiFiniti);
			break;
		case "Bibite":
			table.setModel(modelBibite);
			break;
		case "Ingredienti":
			table.setModel(modelIngredienti);
			break;
		case "Sale":
			table.setModel(modelSale);
			break;
		case "Tavoli":
			table.setModel(modelTavoli);
			break;
		case "Categorie prodotti":
			table.setModel(modelCategoriaProdotti);
			break;
		case "Categorie bibite":
			table.setModel(modelCategoriaBibite);
			break;
		}
	}

	private void btnMagazzinoActionPerformed(ActionEvent evt)
	{
		CardLayout card = (CardLayout) menuPanel.getLayout();
		card.show(menuPanel, "magazzinoP");
	}

	private void formWindowDeactivated(WindowEvent evt)
	{
		aggiornaTabelle();
	}

	private void formWindowActivated(WindowEvent evt)
	{
		aggiornaTabelle();
	}

	/**
	 * The button's own text is the order state. "Aggiungi ordine" means no order is open and a
	 * click opens one; "Chiudi ordine" means an order is open and a click closes it. The item
	 * buttons and their listeners test the same text.
	 */
	private void aggiungiOrdineActionPerformed(ActionEvent evt)
	{
		if (aggiungiOrdine.getText().equals("Aggiungi ordine"))
		{
			aggiungiOrdine.setText("Chiudi ordine");
			o = new Ordine();
			// The timestamp is formatted as, for example, 2000-01-31 20:15:00 before being stored
			// on the order.
			String date = DateFormatConverter.long2dateString(DateFormatConverter.oggi(), "yyyy-MM-dd HH:mm:ss");
			o.setData(date);
			// The order row is inserted first and the id returned by the DAO is stored on o; the
			// order-item DAOs use that id when items are added.
			int id = new DAOOrdini().creaOrdine(o);
			o.setId(id);
			// These enable the category buttons built while no order was open.
			Component[] vettProdotti = bottoniProdottiPanel.getComponents();
			Component[] vettBibite = bottoniBibitePanel.getComponents();
			for (int i = 0; i < vettProdotti.length; i++)
			{
				vettProdotti[i].setEnabled(true);
			}
			for (int i = 0; i < vettBibite.length; i++)
			{
				vettBibite[i].setEnabled(true);
			}
		} else
		{
			// The text is reset before aggiornaProdotti and aggiornaBibite run, so the buttons
			// they rebuild come out disabled.
			aggiungiOrdine.setText("Aggiungi ordine");
			// A takeaway order keeps no table and is not updated again; any other choice is looked
			// up by name, set on the order and saved.
			if (!comboTavoli.getSelectedItem().equals("Asporto"))
			{
				o.setTavolo(new DAOTavoli().getByNome((String) comboTavoli
						.getSelectedItem()));
				new DAOOrdini().modificaOrdine(o);
			}
			aggiornaProdotti();
			aggiornaBibite();
			CookingTableModel nuovo = (CookingTableModel) tabellaProdottiOrdinati
					.getModel();
			// Rows are removed one at a time from index 0 until the model is empty, which clears
			// the ordered-items view for the next order.
			while (nuovo.getRowCount() != 0)
			{
				nuovo.removeRow(0);
			}
			DAOTavoli.impostaPrenotazione(o.getTavolo());
			// Scans the graph nodes for the one with the order's table id and locks it; the null
			// check covers takeaway orders, which lock no node.
			Iterator<GraphNode> iterator = bottoniTavoliPanel.getGraph().getGraphNodes().iterator();

			while (iterator.hasNext())
			{
				GraphNode nodo = iterator.next();
				if (o.getTavolo() != null && nodo.idTavolo == o.getTavolo().getId())
				{
					nodo.setLocked(true);
					break;
				}
			}
		}
		// This runs on both open and close, so a newly locked node is painted at once.
		bottoniTavoliPanel.repaint();
	}

	/**
	 * Static accessor for the table graph panel of the last window built.
	 */
	public static PanelGraph getPanelTavoli()
	{
		return bottoniTavoliPanel;
	}

	/**
	 * Puts the empty getOrdine(-1) model back in the table-order view.
	 */
	public static void svuotaTabellaOrdini()
	{
		tabellaOrdiniTavolo.setModel(new DAOOrdini().getOrdine(-1));
	}


	/**
	 * Rebuilds the category level of the product buttons after a category was opened.
	 */
	private void indietroProdottiActionPerformed(ActionEvent evt) {
		aggiornaProdotti();
		bottoniProdottiPanel.repaint();
		bottoniProdottiPanel.revalidate();
	}

	private void indietroBibiteActionPerformed(ActionEvent evt) {
		aggiornaBibite();
		bottoniBibitePanel.revalidate();
		bottoniBibitePanel.repaint();
	}

	/**
	 * Deletes the selected ordered item from the open order o and refreshes the list. Column 0
	 * chooses between the product and drink DAOs, and column 1 holds the item id used to fetch the
	 * entity to remove.
	 */
	private void rimuoviProdottoActionPerformed(ActionEvent evt) {
		if (tabellaProdottiOrdinati.getSelectedRow() == -1)
		{
			JOptionPane.showMessageDialog(
					new JFrame(),
					"ATTENZIONE! Non Ã¨ stata selezionata alcuna riga!",
					"Errore 001", javax.swing.JOptionPane.WARNING_MESSAGE);
		} else
		{
			if (tabellaProdottiOrdinati.getValueAt(
					tabellaProdottiOrdinati.getSelectedRow(), 0).equals(
					"Prodotto"))
			{
				new DAOOrdineProdotto().cancellaOrdineProdotto(
						o,
						new DAOProdotti().getById(Integer
								.valueOf((String) modelProdottiOrdinati
										.getValueAt(
												tabellaProdottiOrdinati
														.getSelectedRow(),
												1))));
			} else
			{
				new DAOOrdineBibita().cancellaOrdineBibita(
						o,
						new DAOBibite().getById(Integer
								.valueOf((String) modelProdottiOrdinati
										.getValueAt(
												tabellaProdottiOrdinati
														.getSelectedRow(),
												1))));
			}
			// The list is rebuilt from the database, so it shows what was actually deleted.
			aggiornaTabellaOrdini();
		}
	}

	/**
	 * Refreshes the unpaid-order combo, shows the cash page and, if a table's pre-bill asked for
	 * it, selects that order's id in the combo.
	 */
	private void btnCassaActionPerformed(ActionEvent evt) {

		aggiornaOrdini();

		CardLayout card = (CardLayout) menuPanel.getLayout();
		card.show(menuPanel, "cassaP");
		// Combo entries are order ids as text. For example, with idOrdineConto 12 and entries "10"
		// and "12", index 1 is selected; an id not in the list leaves the selection as it is.
		if (idOrdineConto != 0)
		{
			for (int i = 0; i < comboOrdine.getItemCount(); i++)
			{
				if (idOrdineConto == Integer.parseInt(comboOrdine.getItemAt ( i ).toString()))
				{
					comboOrdine.setSelectedIndex(i);
					// Setting i to the item count ends the loop after the first match.
					i = comboOrdine.getItemCount();
				}
			}
		}
		idOrdineConto = 0;

	}

	private void stampaActionPerformed(ActionEvent evt) {
		mostraCassa();
	}

	/**
	 * The dialog works from the order selected in the combo; with no unpaid order nothing opens.
	 */
	private void mostraCassa() {
		if (comboOrdine.getSelectedItem() == null) return;
		new GUIInsCassa(cassa).setVisible(true);
	}

	/**
	 * Loads the selected order for payment, shows its rows and sums column 2 into the total label.
	 * The null check skips the work when the combo has no selection, as after aggiornaOrdini
	 * empties it.
	 */
	private void comboOrdineActionPerformed(ActionEvent evt) {
		if (comboOrdine.getSelectedItem() != null) {
			cassa = new DAOOrdini().getById(Integer
					.parseInt((String) comboOrdine.getSelectedItem()));
			CookingTableModel ordine = new DAOOrdini().getOrdine(Integer
					.parseInt((String) comboOrdine.getSelectedItem()));
			tabellaOrdine.setModel(ordine);
			// For example, rows priced 5.50, 2.00 and 1.50 give a sum of 9.00 and a label of
			// "Totale: 9.00 €", with the separator set by the default locale.
			float somma = 0;
			for (int i = 0; i < ordine.getRowCount(); i++) {
				somma += Float.parseFloat(ordine.getValueAt(i, 2).toString());
			}
			labelTotale.setText("Totale: "
					+ String.format("%.2f", somma) + " \u20ac");
		}
	}

	private void comboTavoliActionPerformed(ActionEvent evt) {
	}

	/**
	 * Preselects the order of the table chosen via mostraOrdine; with no table chosen yet the
	 * cash panel opens with nothing preselected.
	 */
	private void bottoneContoTavoloActionPerformed(ActionEvent evt) {
		if (ordineTavoloSelezionato != null) idOrdineConto = ordineTavoloSelezionato.getId();
		btnCassaActionPerformed(null);
	}

	/**
	 * Static so it can run without the frame instance. It refills the combo with the ids in column
	 * 0 of the unpaid orders, and with none left it clears the order view.
	 */
	public static void aggiornaOrdini() {

		comboOrdine.removeAllItems();
		CookingTableModel ordini = new DAOOrdini().getTabellaOrdiniNonPagati();
		for (int i = 0; i < ordini.getRowCount(); i++) {
			comboOrdine.addItem(ordini.getValueAt(i, 0));
		}
		if (comboOrdine.getItemCount() == 0)
		{
			tabellaOrdine.setModel(new DAOOrdini().getOrdine(-1));
		}
	}

	/**
	 * Rebuilds the ordered-items model for order o from the database: one "Prodotto" row per
	 * ordered product and one "Bibita" row per drink. The model is cleared first, so repeated
	 * calls never duplicate rows.
	 */
	public static void aggiornaTabellaOrdini()
	{
		CookingTableModel tabProdottiOrdinati = new DAOOrdineProdotto().getTabella(o);
		CookingTableModel tabellaBibiteOrdinate = new DAOOrdineBibita().getTabella(o);

		while (modelProdottiOrdinati.getRowCount() > 0)
		{
			modelProdottiOrdinati.removeRow(0);
		}

		for (int i = 0; i < tabProdottiOrdinati.getRowCount(); i++)
		{
			// costo degli ingredienti aggiunti al prodotto
			String query = "select sum(prezzo_unitario) as costo " +
					"from ingrediente, possibile_aggiunta, aggiunta_effettiva, ordine_prodfin " +
					"where idordine=" + o.getId() +
					" and ordine_prodfin.idordprodfin=" + tabProdottiOrdinati.getValueAt(i,0)+
					" and ingrediente.idingrediente=possibile_aggiunta.idingrediente and idpossagg=idaggiunta " +
					"and aggiunta_effettiva.idordprodfin = ordine_prodfin.idordprodfin";
			// The query sums the unit prices of the ingredients added to one ordered product,
			// picked by its order-row id in column 0.
			ResultSet rs = DbAccess.executeQuery(query);
			float costo = 0;
			try
			{
				// There is a single aggregate row. With no add-ons the SQL sum is NULL, which
				// getFloat reads as 0, so the cost is just the base price from column 3. For
				// example, 6.00 with add-ons of 1.00 and 0.50 gives 7.50. If the query fails, the
				// cost stays 0.
				rs.last();
				costo = rs.getFloat("costo") + Float.parseFloat(tabProdottiOrdinati.getValueAt(i,3).toString());
			} catch (SQLException e)
			{
				e.printStackTrace();
			}
			// Product rows put the order-row id last, where the popup looks for it.
			String[] rowData =
			{
					"Prodotto",
					(String) tabProdottiOrdinati.getValueAt(i,1),
					(String) tabProdottiOrdinati.getValueAt(i,2),
					String.format("%.2f", costo),
					(String) tabProdottiOrdinati.getValueAt(i,0)
			};
			modelProdottiOrdinati.addRow(rowData);
		}
		// Drink rows have four values, with id, name and price from columns 0, 1 and 2, and leave
		// the order-row column empty.
		for (int i = 0; i < tabellaBibiteOrdinate.getRowCount(); i++)
		{
			String[] rowData =
			{
					"Bibita",
					(String) tabellaBibiteOrdinate.getValueAt(i,0),
					(String) tabellaBibiteOrdinate.getValueAt(i,1),
					String.format("%.2f", Float.parseFloat(tabellaBibiteOrdinate.getValueAt(i,2).toString()))
			};
			modelProdottiOrdinati.addRow(rowData);
		}
	}

	/**
	 * Builds one button per drink category. Clicking one, while an order is open, replaces the
	 * panel with that category's drinks, and clicking a drink adds it to order o and refreshes the
	 * list. The back button calls this method again to return to the category level.
	 */
	private void aggiornaBibite()
	{
		bottoniBibitePanel.removeAll();
		for (int i = 0; i < modelCategoriaBibite.getRowCount(); i++)
		{
			b = new CookingButton((String) modelCategoriaBibite.getValueAt(i,1));
			b.setId(Integer.parseInt((String) modelCategoriaBibite.getValueAt(i,0)));
			bottoniBibitePanel.add(b);
			// The category buttons are enabled only while an order is open, and the click listener
			// also re-checks the button text before acting.
			if (!aggiungiOrdine.getText().equals("Chiudi ordine"))
				b.setEnabled(false);
			b.addMouseListener(new MouseAdapter()
			{
				@Override
				public void mouseClicked(MouseEvent evt)
				{
					if (aggiungiOrdine.getText().equals("Chiudi ordine"))
					{
						b = (CookingButton) evt.getComponent();
						// This reads the drinks of the category whose id the clicked button holds.
						CookingTableModel ppc = new DAOBibite().getTabellabyCategoria(b.getId());
						bottoniBibitePanel.removeAll();
						for (int i = 0;i < ppc.getRowCount(); i++)
						{
							b = new CookingButton((String) ppc.getValueAt(i,1));
							b.setId(Integer.parseInt((String) ppc.getValueAt(i, 0)));
							bottoniBibitePanel.add(b);
							b.addMouseListener(new MouseAdapter()
							{
								@Override
								public void mouseClicked(MouseEvent evt)
								{
									b = (CookingButton) evt.getComponent();
									Bibita nuovaBibita = new DAOBibite().getById(b.getId());

									// The drink is inserted into the order in the database first,
									// and the list is rebuilt from there.
									new DAOOrdineBibita().creaOrdineBibita(o, nuovaBibita);
									aggiornaTabellaOrdini();
								}
							});
						}
						bottoniBibitePanel.revalidate();
						bottoniBibitePanel.repaint();
					}
				}
			});
		}
	}

	/**
	 * Works the same way as aggiornaBibite for product categories and products: categories first,
	 * then the products of a clicked category, each adding one order row on click.
	 */
	private void aggiornaProdotti()
	{
		bottoniProdottiPanel.removeAll();
		for (int i = 0; i < modelCategoriaProdotti.getRowCount(); i++)
		{
			b = new CookingButton((String) modelCategoriaProdotti.getValueAt(i, 1));
			b.setId(Integer.parseInt((String) modelCategoriaProdotti.getValueAt(i, 0)));
			bottoniProdottiPanel.add(b);
			if (!aggiungiOrdine.getText().equals("Chiudi ordine"))
				b.setEnabled(false);
			b.addMouseListener(new MouseAdapter()
			{
				@Override
				public void mouseClicked(MouseEvent evt)
				{

					if (aggiungiOrdine.getText().equals("Chiudi ordine"))
					{
						b = (CookingButton) evt.getComponent();
						CookingTableModel ppc = new DAOProdotti().getTabellabyCategoria(b.getId());
						bottoniProdottiPanel.removeAll();
						for (int i = 0; i < ppc.getRowCount(); i++)
						{
							b = new CookingButton((String) ppc.getValueAt(i, 1));
							b.setId(Integer.parseInt((String) ppc.getValueAt(i,0)));
							bottoniProdottiPanel.add(b);
							b.addMouseListener(new MouseAdapter()
							{
								@Override
								public void mouseClicked(MouseEvent evt)
								{

									b = (CookingButton) evt.getComponent();
									ProdottoFinito nuovoProdotto = new DAOProdotti()
											.getById(b.getId());
									// Each click adds a separate order row, so ordering the same
									// product twice gives two rows, each of which can get its own
									// add-ons.
									new DAOOrdineProdotto().creaOrdineProdotto(o,
											nuovoProdotto);
									aggiornaTabellaOrdini();
								}
							});
						}
						bottoniProdottiPanel.revalidate();
						bottoniProdottiPanel.repaint();
					}
				}
			});

		}
	}

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[])
	{
		/*
		 * Set the Nimbus look and feel. If Nimbus is not available, stay with
		 * the default look and feel.
		 */
		try
		{
			// Nimbus is used when it is installed; otherwise the default look and feel stays and
			// any failure is only logged.
			for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
			{
				if ("Nimbus".equals(info.getName()))
				{
					UIManager.setLookAndFeel(info.getClassName());
					break;
				}
			}
		} catch (ClassNotFoundException ex)
		{
			Logger.getLogger(GUICooking.class.getName()).log(
					Level.SEVERE, null, ex);
		} catch (InstantiationException ex)
		{
			Logger.getLogger(GUICooking.class.getName()).log(
					Level.SEVERE, null, ex);
		} catch (IllegalAccessException ex)
		{
			Logger.getLogger(GUICooking.class.getName()).log(
					Level.SEVERE, null, ex);
		} catch (UnsupportedLookAndFeelException ex)
		{
			Logger.getLogger(GUICooking.class.getName()).log(
					Level.SEVERE, null, ex);
		}

		/*
		 * Create and display the form
		 */
		EventQueue.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				// The frame is created on the event dispatch thread.
				new GUICooking().setVisible(true);
			}
		});
	}

	/**
	 * Builds a text receipt for an order, applies an optional discount and writes it to a file
	 * named "Ordine_" plus the id in the working directory, returning that name. Every padded line
	 * is 44 characters wide, matching the borders, as long as the text fits.
	 */
	@SuppressWarnings("resource")
	public static String salvaOrdineSuFile(int idOrdine, String abbuono)
	{
		String txt = "";
		txt += "+------------------------------------------+\n";
		txt += "| Nome Pizzeria                            |\n";
		txt += "+------------------------------------------+\n";
		txt += "+------------------------------------------+\n";
		txt += "+------------------------------------------+\n";
		// Column 0 is the order-row id, column 1 the item name and column 2 the price.
		CookingTableModel ordine = new DAOOrdini().getOrdine(idOrdine);

		float somma = 0;
		boolean aggiunte = false;
		for (int i = 0; i < ordine.getRowCount(); i++) {
			String prodotto = ordine.getValueAt(i, 1).toString();
			String prezzo = String.format("%.2f", Float.parseFloat(ordine
					.getValueAt(i, 2).toString()));
			String idordprodfin = ordine.getValueAt(i, 0).toString();
			// A '*' in the name marks a product with add-ons. The last two characters are cut
			// before printing, and the add-on names are listed under the product.
			if (prodotto.indexOf('*') != -1) {
				aggiunte = true;
				prodotto = prodotto.substring(0, prodotto.length() - 2);
			}
			txt += "| " + prodotto;
			// The loop writes 41 - name length - price length spaces. For example, "Margherita"
			// (10) and "5,50" (4) get 27 spaces, and 2 + 10 + 27 + 4 + 1 = 44. A name too long for
			// the line gets no spaces and makes the line wider.
			for (int j = 2; j < LUNGHEZZA - prodotto.length() - prezzo.length(); j++) {
				txt += " ";
			}
			txt += prezzo + "|\n";
			// The price string is formatted with the default locale, which may use a comma, so the
			// comma is turned back into a point before Float.parseFloat reads it.
			somma += Float.parseFloat(prezzo.replace(',', '.'));
			if (aggiunte) {
				// The query lists the names of the ingredients added to this order row, each
				// printed under the product.
				String query = "select nome from ingrediente, possibile_aggiunta, aggiunta_effettiva, ordine_prodfin "
						+ "where ordine_prodfin.idordprodfin="
						+ idordprodfin
						+ " and idordine="
						+ idOrdine
						+ " and ordine_prodfin.idordprodfin=aggiunta_effettiva.idordprodfin and idaggiunta=idpossagg and possibile_aggiunta.idingrediente=ingrediente.idingrediente ";
				ResultSet rs = DbAccess.executeQuery(query);
				try {
					while (rs.next()) {
						prodotto = rs.getString("nome");
						txt += "|   + " + prodotto;
						for (int j = 6; j < LUNGHEZZA - prodotto.length(); j++) {
							txt += " ";
						}
						txt += "|\n";
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			txt += "+------------------------------------------+\n";

		}
		// An empty abbuono means no discount. Otherwise it is parsed, subtracted from the sum and
		// printed; for example, a sum of 20.00 with "2.5" prints 2,50 or 2.50 and a total of
		// 17.50.
		if (abbuono.length() > 0) {
			txt += "+------------------------------------------+\n| ABBUONO";
			somma -= Float.parseFloat(abbuono);
			abbuono = String.format("%.2f", Float.parseFloat(abbuono));
			// "| ABBUONO" is 9 characters, so 34 - amount length spaces fill the line to 44.
			for (int j = 9; j < LUNGHEZZA - abbuono.length(); j++) {
				txt += " ";
			}
			txt += abbuono + "|\n";
			txt += "+------------------------------------------+\n+------------------------------------------+\n";
		}

		// "| TOTALE" is 8 characters; the loop adds 35 - amount length spaces before the formatted
		// total.
		txt += "+------------------------------------------+\n| TOTALE";
		for (int j = 8; j < LUNGHEZZA - String.format("%.2f", somma).length(); j++) {
			txt += " ";
		}
		txt += String.format("%.2f", somma) + "|\n";
		txt += "+------------------------------------------+\n";

		FileOutputStream prova = null;
		// The file has no extension and is overwritten if an order with the same id is printed
		// again.
		String fileName = "Ordine_" + idOrdine;
		try {
			prova = new FileOutputStream(fileName);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		PrintStream scrivi = new PrintStream(prova);
		scrivi.print(txt);
		scrivi.close();
		return fileName;
	}

	/**
	 * Widgets built by initComponents. The static ones are shared with the static methods above,
	 * which reach the instances of the last window constructed.
	 */
	private JPanel ordinePanel;
	private JButton aggiungiOrdine;
	private JButton bottoneContoTavolo;
	private JPanel bottoniBPanel;
	private JPanel bottoniBibitePanel;
	private JPanel bottoniPPanel;
	private JPanel bottoniProdottiPanel;
	private JPanel bottoniSalePanel;
	/**
	 * Static so getPanelTavoli and the order-closing code reach the same graph panel.
	 */
	private static PanelGraph bottoniTavoliPanel;
	private JButton btnCassa;
	private JButton btnMagazzino;
	private JButton btnProdotti;
	private JButton btnSala;
	private JButton btn_Aggiungi;
	private JButton btn_Elimina;
	private JButton btn_Modifica;
	private JPanel cassaPanel;
	/**
	 * Static because aggiornaOrdini, a static method, refills it.
	 */
	private static JComboBox comboOrdine;
	private JComboBox comboTavoli;
	private JPanel elenco;
	private JButton indietroBibite;
	private JPanel indietroPanelBibite;
	private JPanel indietroPanelProdotti;
	private JButton indietroProdotti;
	private JLabel jLabel1;
	/**
	 * Public and static so mostraOrdine can set the selected table's name.
	 */
	public static JLabel jLabel2;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JScrollPane jScrollPane3;
	private JLabel labelTotale;
	private JPanel magazzinoPanel;
	private JPanel menuPanel;
	private JPanel ordineTavoloPanel;
	private JPanel prodottiPanel;
	private JButton rimuoviProdotto;
	private JPanel salePanel;
	private JScrollPane scrollProdottiOrdinati;
	private JPanel showPanel;
	private JButton stampa;
	/**
	 * Static so aggiornaOrdini can clear the cash-page order view.
	 */
	private static JTable tabellaOrdine;
	private static JTable tabellaOrdiniTavolo;
	private JTable tabellaProdottiOrdinati;
	private JComboBox tabelle;
	private JTable table;
	private JPopupMenu popup;
	private JMenuItem popupItem;

}
