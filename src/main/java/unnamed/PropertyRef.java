package unnamed;

/** A reference to a delegated property, by name. */
public final class PropertyRef {
    public final String name;

    public PropertyRef(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints like a property reference, for example "property paneTitle".
        return "property " + name;
    }
}
