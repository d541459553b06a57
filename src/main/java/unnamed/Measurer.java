package unnamed;

import java.io.IOException;
import java.math.BigInteger;

/** Encodes and decodes a DSA-style (r, s) signature, each value below the order n when n is given. */
public interface Measurer {
    /**
     * Decoding yields the pair r and s from the encoding.
     */
    BigInteger[] decodeSignature(BigInteger n, byte[] encoding) throws IOException;

    byte[] encodeSignature(BigInteger n, BigInteger r, BigInteger s) throws IOException;
}
