/*
 * A Swing button that also carries a table name and a numeric id, which callers set and read
 * through plain accessors.
 */
package cooking.utilities;

import javax.swing.JButton;

public class  CookingButton extends JButton{ 
    String tabella;
    int id;

    public CookingButton(String contenuto) {
        super(contenuto);
    }
    public String getTabella() {
        return tabella;
    }
    public void setTabella(String t){
        tabella = t;
    }
    public int getId() {
        return id;
    }

    public void setId(int i) {
        this.id = i;
    }
    
}
