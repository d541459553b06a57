package unnamed;

import java.security.SecureRandom;

/** Diffie-Hellman key generation parameters and random source. */
public final class DhKeyGenerator implements KeyParams {
    public final DhParameters params;
    /**
     * Typed Object, although the constructor only ever stores a SecureRandom.
     */
    public final Object random;

    public DhKeyGenerator(DhParameters params, SecureRandom random) {
        this.params = params;
        this.random = random;
    }
}
