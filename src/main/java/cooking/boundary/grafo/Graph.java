package cooking.boundary.grafo;

import java.util.ArrayList;
import java.util.List;

/**
 * I nodi (tavoli) disegnati in un PanelGraph.
 */
public class Graph {

    private final List<GraphNode> nodi = new ArrayList<>();

    public List<GraphNode> getGraphNodes() {
        // The list itself is returned, so callers add and clear nodes through it.
        return nodi;
    }
}
