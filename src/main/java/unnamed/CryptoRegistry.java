package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the current crypto services context. */
public final class CryptoRegistry {
    /**
     * Atomic, so every thread sees a replaced context at once.
     */
    public static final AtomicReference current = new AtomicReference(new CryptoContext("default", Integer.MAX_VALUE));

    private CryptoRegistry() {
    }
}
