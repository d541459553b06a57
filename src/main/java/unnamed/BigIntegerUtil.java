package unnamed;

import java.math.BigInteger;

public final class BigIntegerUtil {
    private BigIntegerUtil() {}

    /** Bytes needed for the unsigned magnitude of n. */
    public static int byteLength(BigInteger n) {
        return (n.bitLength() + 7) / 8;
    }
}
