package unnamed;

/** The default cross-axis alignments of columns (start) and rows (centred vertically). */
public final class Alignments {
    /**
     * This class cannot be instantiated and only holds the two shared constants.
     */
    private Alignments() {}

    /** Children of a column sit at its start edge. */
    public static final Alignment columnAlignment = new Alignment(-1.0f, -1.0f);
    /** Children of a row are centred vertically. */
    public static final Alignment rowAlignment = new Alignment(-1.0f, 0.0f);
}
