package unnamed;

/** A value carrying a mode number. */
public final class ModeHolder {
    /**
     * The mode number is stored as given; the constructor does not check its range.
     */
    public final int mode;

    public ModeHolder(int mode) {
        this.mode = mode;
    }
}
