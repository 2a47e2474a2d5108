/*
 * Draws a room's tables and lets the user move them with the mouse. A single adapter handles
 * press, drag, release and click. A press records the node under the pointer and the offset from
 * its corner, and each drag moves that node while keeping the offset. A release saves the new
 * corner through DAOTavoli.registraCoords. A click on a node asks GUICooking to show that table's
 * order. svuota and addTavolo rebuild the node list.
 */
package cooking.boundary.grafo;

import cooking.boundary.GUICooking;
import cooking.database.DAOTavoli;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Pianta di una sala: disegna i tavoli dove sono stati lasciati. Un tavolo trascinato resta dove
 * viene rilasciato e la sua posizione viene salvata; un clic su un tavolo mostra il suo ordine.
 */
public class PanelGraph extends JPanel {

    private final Graph graph = new Graph();
    /**
     * The node being dragged, or null when the press hit no node.
     */
    private GraphNode trascinato;
    /**
     * Offset of the press from the node's top-left corner, so the box does not jump under the
     * pointer. A press at (130,70) on a node at (100,50) gives (30,20), and a drag to (200,90)
     * puts the corner at (170,70).
     */
    private Point presa;

    public PanelGraph() {
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                trascinato = nodoIn(evt.getPoint());
                if (trascinato != null) {
                    presa = new Point(evt.getX() - trascinato.posizione.x, evt.getY() - trascinato.posizione.y);
                }
            }

            @Override
            public void mouseDragged(MouseEvent evt) {
                if (trascinato != null) {
                    trascinato.posizione = new Point(evt.getX() - presa.x, evt.getY() - presa.y);
                    repaint();
                }
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                if (trascinato != null) {
                    // The position is saved once, on release, not at every drag step.
                    DAOTavoli.registraCoords(trascinato.posizione, trascinato.idTavolo);
                    trascinato = null;
                }
            }

            @Override
            public void mouseClicked(MouseEvent evt) {
                GraphNode nodo = nodoIn(evt.getPoint());
                if (nodo != null) {
                    GUICooking.mostraOrdine(nodo.idTavolo, nodo.getNome());
                }
            }
        };
        addMouseListener(mouse);
        // The adapter is added as a motion listener too, because mouseDragged events arrive only
        // through that listener.
        addMouseMotionListener(mouse);
    }

    /**
     * Il nodo disegnato per ultimo sta sopra gli altri, quindi si cerca dalla fine.
     */
    private GraphNode nodoIn(Point p) {
        for (int i = graph.getGraphNodes().size() - 1; i >= 0; i--) {
            if (graph.getGraphNodes().get(i).contiene(p)) {
                return graph.getGraphNodes().get(i);
            }
        }
        return null;
    }

    public void svuota() {
        graph.getGraphNodes().clear();
        repaint();
    }

    public void addTavolo(String etichetta, int prenotato, Point posizione, int idTavolo) {
        GraphNode nodo = new GraphNode(etichetta, posizione, idTavolo);
        // Only a prenotato value of exactly 1 draws the table as taken.
        nodo.setLocked(prenotato == 1);
        graph.getGraphNodes().add(nodo);
    }

    public Graph getGraph() {
        return graph;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        for (GraphNode nodo : graph.getGraphNodes()) {
            nodo.disegna(g);
        }
    }
}
