package unnamed;

/** An entry an ItemsOwner records as added, drained by ActiveItemsSyncer.drainPendingInto. */
public interface SyncEntry {
}
