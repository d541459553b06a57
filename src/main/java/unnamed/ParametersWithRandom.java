package unnamed;

import java.security.SecureRandom;

/** Parameters together with the random source to use with them. */
public final class ParametersWithRandom implements EncodeInput {
    public final EncodeInput parameters;
    public final SecureRandom random;

    public ParametersWithRandom(EncodeInput parameters, SecureRandom random) {
        this.parameters = parameters;
        // A null source is replaced by a fresh SecureRandom, so random is never null.
        this.random = random != null ? random : new SecureRandom();
    }

    public ParametersWithRandom(EncodeInput parameters) {
        this(parameters, null);
    }
}
