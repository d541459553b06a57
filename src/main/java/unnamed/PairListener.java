package unnamed;

/**
 * Told when a pairing stored a name for a host under key (its uuid or MAC address).
 */
public interface PairListener {
    /**
     * Only the key identifies the host. The stored name is not passed.
     */
    void onPaired(String key);
}
