package unnamed;

/** A store an uploader works with (its event store, its synchronization guard, its client health metrics). */
public interface StoreService {
}
