package unnamed;

/**
 * Content capture and translation state of a compose view: j is whether it shows original or
 * translated text; the current semantics nodes are kept by id.
 */
public final class ia {
    public fa j = fa.SHOW_ORIGINAL;
    private final hu1 currentNodes = new hu1();

    /** Records the node under its id, replacing the node seen before under it. */
    public final void setNode(kn3 node) {
        // Keyed by node.a.id; a later node with the same id replaces the earlier one.
        this.currentNodes.put(node.a.id, node);
    }

    /** The current semantics nodes, by id. */
    public final hu1 i() {
        // Returns the table itself, not a copy, so later setNode calls show up in it.
        return this.currentNodes;
    }
}
