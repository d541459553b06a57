package unnamed;

/** One configured update source: its place among total sources and its checked URL (null when unusable). */
public final class UpdateSource {
    public final int position;
    public final int total;
    public final ParsedUrl url;

    public UpdateSource(int position, int total, ParsedUrl url) {
        this.position = position;
        this.total = total;
        this.url = url;
    }
}
