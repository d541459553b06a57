package unnamed;

/** The text colour a text style gives (16 = unspecified). */
public final class TextColorHolder {
    /**
     * The value 16 means no colour is specified, not an actual colour.
     */
    public final long color;

    public TextColorHolder(long color) {
        this.color = color;
    }
}
