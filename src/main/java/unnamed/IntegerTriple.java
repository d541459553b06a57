package unnamed;

import java.math.BigInteger;

/**
 * A data class that holds three integer components and optional parameters.
 */
public final class IntegerTriple implements EncodeInput {

    /** The "order" component. */
    public final BigInteger order;

    /** The "prime" component. */
    public final BigInteger prime;

    /** The "generator" component. */
    public final BigInteger generator;

    /**
     * Params are not part of equals or hashCode and may be null.
     */
    public CurveParams params;

    /**
     * Constructs and initializes the data.
     *
     * @param prime the "prime" component
     * @param generator the "generator" component
     * @param order the "order" component
     */
    public IntegerTriple(BigInteger prime, BigInteger generator, BigInteger order, CurveParams params) {
        this.order = order;
        this.prime = prime;
        this.generator = generator;
        this.params = params;
    }

    /**
     * Compares this object with another.
     *
     * @param obj the object to compare
     * @return {@code true} if the other object is another instance of this same class and has the same
     *         values for each component or {@code false} otherwise
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntegerTriple)) {
            return false;
        }
        IntegerTriple other = (IntegerTriple) obj;
        // All three components must be non-null; equality ignores params.
        return other.prime.equals(prime) && other.generator.equals(generator) && other.order.equals(order);
    }

    @Override
    public final int hashCode() {
        // XOR is symmetric, so swapping two equal-hash components gives the same hash; this is
        // valid but may collide.
        return prime.hashCode() ^ generator.hashCode() ^ order.hashCode();
    }

    public IntegerTriple(BigInteger prime, BigInteger generator, BigInteger order) {
        this(prime, generator, order, null);
    }

}
