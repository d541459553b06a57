package unnamed;

/** A selectable row; value is what selecting it stores. */
public final class RowItem {
    public final String label;
    public final Object value;

    public RowItem(String label, Object value) {
        this.label = label;
        this.value = value;
    }
}
