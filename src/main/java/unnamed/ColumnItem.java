package unnamed;

/** A toggleable column, identified by its key. */
public final class ColumnItem {
    public final String key;
    public final String label;

    public ColumnItem(String key, String label) {
        // Distinct columns need distinct keys, since the key identifies the column.
        this.key = key;
        this.label = label;
    }
}
