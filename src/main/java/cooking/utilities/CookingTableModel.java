package cooking.utilities;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Modello di tabella in cui solo la riga impostata
 * come modificabile puo` essere modificata
 */
public class CookingTableModel extends DefaultTableModel implements TableModel{   
    /**
     * Index of the single editable row; -1, or any index outside the model, makes every cell
     * read-only.
     */
    int modificabile=-1;
    public CookingTableModel(Object[][] righe,Object[] colonne){
        super(righe,colonne);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if(rowIndex == modificabile){
            return true;
        }
        return false;
    }
    /**
     * Setting a new row makes the previous one read-only again; no repaint is triggered here.
     */
    public void setModificabile(int rowIndex){
            modificabile = rowIndex;
    }
    
}
