/*
 * Supplies the product-category title to GUIInsNome and stores the typed name through
 * DAOCategoriaProdotti.
 */
package cooking.boundary;

import cooking.business.Categoria;
import cooking.database.DAOCategoriaProdotti;

/**
 * Form di una categoria di prodotti: nuova (id = -1) o da modificare.
 */
public class GUIInsCategoriaProdotti extends GUIInsNome {

    public GUIInsCategoriaProdotti() {
        super("Inserimento Categorie Prodotti");
    }

    public GUIInsCategoriaProdotti(String id, String nome) {
        super("Inserimento Categorie Prodotti", id, nome);
    }

    @Override
    protected void salva(String nome) {
        // The no-argument constructor leaves id at -1; the other parses it from its string, so
        // passing "-1" there also creates a record.
        if(id==-1)
            new DAOCategoriaProdotti().creaCategoria(new Categoria(nome));
        else
            new DAOCategoriaProdotti().modificaCategoria(new Categoria(id, nome));
    }
}
