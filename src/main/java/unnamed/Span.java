package unnamed;

/**
 * A range of text positions, from start up to end.
 */
public final class Span {
    public final int start;
    public final int end;

    /**
     * Neither bound is checked; start may be greater than end.
     */
    public Span(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
