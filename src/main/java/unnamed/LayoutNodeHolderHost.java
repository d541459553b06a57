package unnamed;

import java.util.Map;

/** A host of embedded views: which holder each layout node is shown by. */
public interface LayoutNodeHolderHost {
    /**
     * Keyed by layout node; each value is the holder that shows that node.
     */
    Map getLayoutNodeToHolder();
}
