/*
 * Supplies the drink-category title to GUIInsNome and stores the typed name through
 * DAOCategoriaBibite.
 */
package cooking.boundary;

import cooking.business.Categoria;
import cooking.database.DAOCategoriaBibite;

/**
 * Form di una categoria di bibite: nuova (id = -1) o da modificare.
 */
public class GUIInsCategoriaBibite extends GUIInsNome {

    public GUIInsCategoriaBibite() {
        super("Inserimento Categorie Bibite");
    }

    public GUIInsCategoriaBibite(String id, String nome) {
        super("Inserimento Categorie Bibite", id, nome);
    }

    @Override
    protected void salva(String nome) {
        // The no-argument constructor leaves id at -1; the other parses it from its string, so
        // passing "-1" there also creates a record.
        if(id==-1)
            new DAOCategoriaBibite().creaCategoria(new Categoria(nome));
        else
            new DAOCategoriaBibite().modificaCategoria(new Categoria(id, nome));
    }
}
