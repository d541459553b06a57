package unnamed;

/** A category and the item ids selected in it. */
public final class Category {
    public final String name;
    /**
     * Stored as given, not copied.
     */
    public final int[] selectedIds;

    public Category(String name, int[] selectedIds) {
        this.name = name;
        this.selectedIds = selectedIds;
    }
}
