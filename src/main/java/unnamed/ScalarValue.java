package unnamed;

/** A length in dp. */
public final class ScalarValue {
    public final float value;

    public ScalarValue(float value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        // Float.compare makes NaN equal to NaN and 0.0 differ from -0.0, which keeps equals
        // consistent with hashCode.
        return other instanceof ScalarValue && Float.compare(((ScalarValue) other).value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        return value + ".dp";
    }
}
