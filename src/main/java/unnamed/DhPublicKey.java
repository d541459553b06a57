package unnamed;

import java.math.BigInteger;

public final class DhPublicKey {
    /**
     * The public value g^x mod p, meaningful only together with params.
     */
    public final BigInteger y;
    public final DhParameters params;

    public DhPublicKey(BigInteger y, DhParameters params) {
        this.y = y;
        this.params = params;
    }
}
