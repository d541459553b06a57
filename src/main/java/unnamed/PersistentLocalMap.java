package unnamed;

/**
 * A LocalMap that is never changed in place: adding a value gives a new map.
 */
public interface PersistentLocalMap extends LocalMap {
}
