/*
 * Holds RSA private key material in Chinese-remainder form: the private exponent, both primes,
 * their exponents and the coefficient. The modulus and public exponent are passed up to
 * RsaKeyParams along with a leading true.
 */
package unnamed;

import java.math.BigInteger;

public final class RsaPrivateCrtKey extends RsaKeyParams {
    public final BigInteger crtCoefficient;
    public final BigInteger primeExponentP;
    public final BigInteger primeExponentQ;
    public final BigInteger primeP;
    public final BigInteger primeQ;
    public final BigInteger privateExponent;

    /**
     * The parameter order differs from the field order. Callers must pass the modulus, private
     * exponent, public exponent, p, q, p's exponent, q's exponent, the coefficient, then the flag.
     */
    public RsaPrivateCrtKey(BigInteger modulus, BigInteger privateExponent, BigInteger publicExponent, BigInteger primeP, BigInteger primeQ, BigInteger primeExponentP, BigInteger primeExponentQ, BigInteger crtCoefficient, boolean isInternal) {
        super(true, modulus, publicExponent, isInternal);
        this.privateExponent = privateExponent;
        this.primeP = primeP;
        this.primeQ = primeQ;
        this.primeExponentP = primeExponentP;
        this.primeExponentQ = primeExponentQ;
        this.crtCoefficient = crtCoefficient;
    }
}
