package unnamed;

/** An index into a style table. */
public final class StyleIndex {
    public final int value;

    /**
     * No range check here; any int is kept as given.
     */
    public StyleIndex(int value) {
        this.value = value;
    }
}
