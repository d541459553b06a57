package unnamed;

/** An item an ItemsOwner keeps in step. */
public interface SyncItem {
    /** Drops the item's pending changes and detaches it from its owner. */
    void detach();

    /** Clears the item's per-sync state without detaching it. */
    void reset();
}
