package unnamed;

import java.util.List;

/** Owns the items an ActiveItemsSyncer keeps in step: a lock, the entries added since the last sync, and change signals. */
public interface ItemsOwner {
    /** Guards the owner's items and its added list. */
    Object getLock();

    /** Entries added since they were last drained. */
    List<Object> getAdded();

    /** Suspends until there is a change to sync. */
    Object awaitChange(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /** Whether changes are waiting to be synced. */
    boolean hasPending();

    /** Called after a sync request was handled. */
    void onSyncCompleted();

    /** Forgets an item that was detached. */
    void removeItem(SyncItem item);
}
