package unnamed;

/** A selected item: its id and the tags it carries. */
public final class SelectionEntry {
    public final String id;
    public final String[] tags;

    public SelectionEntry(String id, String[] tags) {
        this.id = id;
        // The tags array is stored as given, not copied.
        this.tags = tags;
    }
}
