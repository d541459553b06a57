package unnamed;

import java.math.BigInteger;

/** Basic EC Diffie-Hellman: the x coordinate of (h d) times the other party's public point. */
public final class ComponentCalculator {
    public EcPrivateKeyParams key;

    public void init(EcPrivateKeyParams key) {
        this.key = key;
    }

    public BigInteger calculate(ECPointValue publicPoint) {
        ParameterSet params = key.domainParameters;
        // The cofactor h times d is reduced mod n. normalize yields the affine x returned below.
        ECPointValue p = publicPoint.multiply(params.h.multiply(key.d).mod(params.n)).normalize();
        if (p.isInfinity()) {
            throw new IllegalStateException("Infinity is not a valid agreement value for ECDH");
        }
        return ((SecpFieldElement) p.x).toBigInteger();
    }
}
