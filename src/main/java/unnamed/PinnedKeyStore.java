package unnamed;

import java.util.Map;

/** The pinned update-signing public keys, by key id. */
public final class PinnedKeyStore {
    /**
     * Holds the caller's map itself, not a copy.
     */
    public final Map keys;

    public PinnedKeyStore(Map keys) {
        this.keys = keys;
    }
}
