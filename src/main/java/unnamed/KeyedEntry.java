package unnamed;

/** An entry keyed by an int, with optional extra data that is part of its key. */
public class KeyedEntry {
    public final int key;
    public final Object extra;

    /**
     * Both values are stored as given; extra is not checked for null.
     */
    public KeyedEntry(int key, Object extra) {
        this.key = key;
        this.extra = extra;
    }
}
