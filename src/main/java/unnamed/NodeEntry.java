package unnamed;

/** A semantics node id recorded in a list of nodes, looked up by that id. */
public final class NodeEntry {
    /**
     * This class does not override equals, so lookups compare this id.
     */
    public final int id;

    public NodeEntry(int id) {
        this.id = id;
    }
}
