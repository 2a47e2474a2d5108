/*
 * Draws one table as a 90 by 50 rounded box, red when locked and green otherwise, with one text
 * line per row of its label. It also tells whether a point falls inside the box. The first label
 * row is the name. posizione is the top-left corner, which PanelGraph moves directly during a
 * drag.
 */
package cooking.boundary.grafo;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Un tavolo nella pianta della sala: un riquadro con le righe dell'etichetta (nome, posti),
 * rosso se il tavolo e` occupato (locked), verde se e` libero.
 */
public class GraphNode {

    private static final int LARGHEZZA = 90, ALTEZZA = 50;
    public int idTavolo;
    String etichetta;
    Point posizione;
    private boolean locked;

    public GraphNode(String etichetta, Point posizione, int idTavolo) {
        this.etichetta = etichetta;
        this.posizione = posizione;
        this.idTavolo = idTavolo;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    String getNome() {
        // Only the text before the first newline counts as the name.
        return etichetta.split("\n")[0];
    }

    boolean contiene(Point p) {
        // The box is rebuilt from the current position on every call, so after a drag the hit test
        // follows the new place.
        return new Rectangle(posizione.x, posizione.y, LARGHEZZA, ALTEZZA).contains(p);
    }

    void disegna(Graphics g) {
        g.setColor(locked ? new Color(220, 70, 60) : new Color(90, 180, 90));
        g.fillRoundRect(posizione.x, posizione.y, LARGHEZZA, ALTEZZA, 12, 12);
        g.setColor(Color.black);
        g.drawRoundRect(posizione.x, posizione.y, LARGHEZZA, ALTEZZA, 12, 12);
        String[] righe = etichetta.split("\n");
        for (int i = 0; i < righe.length; i++) {
            // Rows are 16 pixels apart, starting 20 below the top: a two-row label draws at y + 20
            // and y + 36.
            g.drawString(righe[i], posizione.x + 8, posizione.y + 20 + 16 * i);
        }
    }
}
