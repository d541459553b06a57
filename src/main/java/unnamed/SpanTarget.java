package unnamed;

/** The metadata of one emoji found in a text: its id and flags (bit 4: leave it to the system). */
public final class SpanTarget {
    public final int id;
    public final int flags;

    /**
     * Both values are stored as given; neither id nor flags is checked.
     */
    public SpanTarget(int id, int flags) {
        this.id = id;
        this.flags = flags;
    }
}
