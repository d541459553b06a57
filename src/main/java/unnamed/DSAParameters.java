/*
 * Stores the DSA prime p, subgroup order q and generator g as given, with no check that they fit
 * together.
 */
package unnamed;

import java.math.BigInteger;

/** DSA domain parameters: prime p, subgroup order q and generator g. */
public final class DSAParameters {
    public final BigInteger p;
    public final BigInteger q;
    public final BigInteger g;

    public DSAParameters(BigInteger p, BigInteger q, BigInteger g) {
        this.p = p;
        this.q = q;
        this.g = g;
    }
}
