package unnamed;

import java.security.SecureRandom;

/** Key generation parameters: the random source and the strength in bits. */
public final class InitParams {
    /**
     * Both fields are stored exactly as given; strength is not range-checked here.
     */
    public final SecureRandom random;
    public final int strength;

    public InitParams(SecureRandom random, int strength) {
        this.random = random;
        this.strength = strength;
    }
}
