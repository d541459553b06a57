package unnamed;

/** A lazy layout's item scope: the host whose composition local carries each item's key, and the content composed for an item index. */
public final class ScopeHolder2 {
    public final Host host;
    public final ComposableFunction itemContent;

    public ScopeHolder2(StateHolder localKey, ComposableFunction itemContent) {
        // The Host is built here, so each holder gets its own Host even when two share the same
        // localKey.
        this.host = new Host(localKey);
        this.itemContent = itemContent;
    }

    /** Provides the key of the item being composed through its composition local. */
    public static final class Host {
        public final StateHolder localKey;

        public Host(StateHolder localKey) {
            this.localKey = localKey;
        }
    }
}
