package unnamed;

/** A provided type, keyed separately for single values and set elements. */
public final class ComponentKey {
    public final ComponentType type;
    public final boolean isSet;

    public ComponentKey(ComponentType type, boolean isSet) {
        this.type = type;
        this.isSet = isSet;
    }

    @Override
    public boolean equals(Object other) {
        // The same type as a single value and as a set element gives two different keys.
        return other instanceof ComponentKey && ((ComponentKey) other).type.equals(type) && ((ComponentKey) other).isSet == isSet;
    }

    @Override
    public int hashCode() {
        // isSet adds 1, so the two keys of one type hash differently.
        return type.hashCode() * 31 + (isSet ? 1 : 0);
    }
}
