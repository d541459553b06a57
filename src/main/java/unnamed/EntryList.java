package unnamed;

/** A list of keyed entries. */
public class EntryList {
    public final java.util.List<Object> entries;

    public EntryList(java.util.List<Object> entries) {
        this.entries = entries;
    }
}
