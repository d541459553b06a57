package unnamed;

/** A one-component animation vector. */
public final class Vector1D {
    public final float value;

    public Vector1D(float value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Vector1D && ((Vector1D) other).value == value;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        return "AnimationVector1D: value = " + value;
    }
}
