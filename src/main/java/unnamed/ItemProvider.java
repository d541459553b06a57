package unnamed;

/** One interval's items: the key of each index, a content type shared by all of them, and the composable that shows one. */
public final class ItemProvider implements ItemSource {
    /**
     * key maps an index to its key; contentType is the same for every index.
     */
    public final Callback key;
    public final int contentType;
    public final ComposableFunction content;

    public ItemProvider(Callback key, int contentType, ComposableFunction content) {
        this.key = key;
        this.contentType = contentType;
        this.content = content;
    }
}
