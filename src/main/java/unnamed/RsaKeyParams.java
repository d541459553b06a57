package unnamed;

import java.math.BigInteger;

/** RSA key parameters: modulus and exponent (public, or private for private keys). */
public class RsaKeyParams extends Key2 {
    public final BigInteger modulus;
    public final BigInteger exponent;
    public final boolean isInternal;

    public RsaKeyParams(boolean isPrivate, BigInteger modulus, BigInteger exponent, boolean isInternal) {
        super(isPrivate);
        // Only public keys need an odd exponent. The low bit of intValue is the BigInteger's low
        // bit, so 65537 passes and 65536 throws.
        if (!isPrivate && (exponent.intValue() & 1) == 0) {
            throw new IllegalArgumentException("RSA publicExponent is even");
        }
        this.modulus = modulus;
        this.exponent = exponent;
        this.isInternal = isInternal;
    }
}
