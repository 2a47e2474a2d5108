/*
 * Saves a room name through DAOSale, either as a new Sala or as a change to the Sala with the
 * form's id.
 */
package cooking.boundary;

import cooking.business.Sala;
import cooking.database.DAOSale;

/**
 * Form di una sala: nuova (id = -1) o da modificare.
 */
public class GUIInsSala extends GUIInsNome {

    public GUIInsSala() {
        super("Inserimento Sale");
    }

    public GUIInsSala(String id, String nome) {
        super("Inserimento Sale", id, nome);
    }

    @Override
    protected void salva(String nome) {
        // An id of -1 means a new room, so the Sala is built from the name alone; any other id
        // goes into the Sala passed to modificaSala.
        if(id==-1)
            new DAOSale().creaSala(new Sala(nome));
        else
            new DAOSale().modificaSala(new Sala(id, nome));
    }
}
