package unnamed;

/** A manager of child parts: its host, the manager of its parent part, and its callback dispatcher. */
public final class ActiveSet {
    public Object host;
    public ActiveSet parent;
    /**
     * Field initializers run before the constructor body, so the dispatcher gets this before host
     * and parent are assigned.
     */
    public final TaggedHolder dispatcher = new TaggedHolder(this);

    public ActiveSet(Object host, ActiveSet parent) {
        this.host = host;
        this.parent = parent;
    }

    /**
     * Returns this manager itself, not parent.
     */
    public ActiveSet getOwnerManager() {
        return this;
    }
}
