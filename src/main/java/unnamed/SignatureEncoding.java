package unnamed;

import java.math.BigInteger;

/** Encodes a pair of values below the order n as a fixed-width byte string, and back. */
public interface SignatureEncoding {
    /**
     * Reverses encodePoint for the same n.
     */
    BigInteger[] decodePoint(BigInteger n, byte[] encoded);

    byte[] encodePoint(BigInteger n, BigInteger x, BigInteger y);
}
