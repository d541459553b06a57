package unnamed;

/**
 * A packed long (an offset or a size) boxed to pass through untyped lambda arguments.
 */
public final class LongBox {
    public final long value;

    public LongBox(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        // Equal by value, not identity, so two boxes of the same long match.
        return other instanceof LongBox && ((LongBox) other).value == this.value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.value);
    }
}
