package unnamed;

/** A snapshot apply observer as kept in CacheRuntime.listeners: called with the changed set and the snapshot. */
public interface RegisteredHandler extends Function2 {
}
