package unnamed;

/** One item of a capability-diagnostics section (a decoder name, a list of tags, ...). */
public abstract class PanelItem {
    /**
     * Because these methods are abstract, every item kind must define its own value equality.
     */
    @Override
    public abstract boolean equals(Object o);

    @Override
    public abstract int hashCode();

    @Override
    public abstract String toString();
}
