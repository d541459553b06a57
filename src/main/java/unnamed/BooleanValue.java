/*
 * Holds a fixed boolean and hands it out through ReadableState as a boxed Boolean.
 */
package unnamed;

public final class BooleanValue implements ReadableState {
    public final boolean value;

    public BooleanValue(boolean z) {
        this.value = z;
    }

    @Override
    public final Object getValue() {
        return Boolean.valueOf(this.value);
    }
}
