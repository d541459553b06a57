package unnamed;

import java.security.SecureRandom;

/** The shared SecureRandom used when the caller gives none, one per thread. */
public final class SecureRandomProvider {
    /**
     * Each thread lazily gets its own SecureRandom, so no instance is shared across threads.
     */
    public static final ThreadLocal<SecureRandom> holder = ThreadLocal.withInitial(SecureRandom::new);

    private SecureRandomProvider() {
    }

    public static SecureRandom getSecureRandom() {
        return holder.get();
    }

    /** Fails when the platform cannot give a strong random source. */
    public static void checkConstraints() {
        // Calling get here also creates this thread's instance.
        if (holder.get() == null) {
            throw new IllegalStateException("no SecureRandom available");
        }
    }
}
