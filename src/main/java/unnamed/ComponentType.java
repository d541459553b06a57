package unnamed;

/** The interface type a component provides or requires. */
public final class ComponentType {
    public final Class<?> type;

    public ComponentType(Class<?> type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        // Instances for the same Class are equal and hash alike, so they can key maps.
        return other instanceof ComponentType && ((ComponentType) other).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
