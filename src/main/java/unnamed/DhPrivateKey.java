package unnamed;

import java.math.BigInteger;

public final class DhPrivateKey {
    /**
     * The secret exponent x. Its matching public value is g^x mod p.
     */
    public final BigInteger x;
    public final DhParameters params;

    public DhPrivateKey(BigInteger x, DhParameters params) {
        this.x = x;
        this.params = params;
    }
}
