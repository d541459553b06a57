package unnamed;

import java.math.BigInteger;

/** Diffie-Hellman group: prime modulus, generator and optional subgroup order. */
public final class DhParameters {
    public final BigInteger prime;
    public final BigInteger generator;
    /**
     * May be null. Private value generation then bounds itself by the prime minus two.
     */
    public final BigInteger order;

    public DhParameters(BigInteger prime, BigInteger generator, BigInteger order) {
        this.prime = prime;
        this.generator = generator;
        this.order = order;
    }
}
