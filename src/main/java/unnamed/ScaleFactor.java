package unnamed;


/** Vertical alignment bias: -1 top, 0 centre, 1 bottom. */
public final class ScaleFactor {
    public final float bias;

    public ScaleFactor(float bias) {
        this.bias = bias;
    }

    /**
     * Gives the offset of content of length size in space. E.g. size 20 in space 100: bias -1
     * gives 0, 0 gives 40, 1 gives 80.
     */
    public int align(int size, int space) {
        return Math.round(((space - size) / 2.0f) * (1.0f + bias));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ScaleFactor && Float.compare(bias, ((ScaleFactor) o).bias) == 0;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(bias);
    }
}
