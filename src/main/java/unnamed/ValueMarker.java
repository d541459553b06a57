package unnamed;

/** A fresh marker value; each instance is distinct from every other. */
public final class ValueMarker {
    @Override
    public String toString() {
        return "ValueMarker@" + Integer.toHexString(System.identityHashCode(this));
    }
}
