package unnamed;

/** A shared marker object that stands for "no value" where null is a valid value. */
public final class EmptyHolder {
    /**
     * Fixed text, so logs show the marker's name rather than an identity hash.
     */
    @Override
    public String toString() {
        return "EmptyHolder";
    }
}
