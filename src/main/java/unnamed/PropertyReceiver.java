package unnamed;

/** Receives semantics properties: set stores value under key. */
public interface PropertyReceiver {
    /**
     * Records value as the semantics property that key names.
     */
    void set(PropertyKey key, Object value);
}
