package unnamed;

/**
 * A mutable float shared between a lambda and its creator.
 */
public final class FloatHolder {
    public float value;

    @Override
    public String toString() {
        // Prints just the number, for example 1.5.
        return String.valueOf(this.value);
    }
}
