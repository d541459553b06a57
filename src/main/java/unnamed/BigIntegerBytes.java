package unnamed;

import java.math.BigInteger;

public final class BigIntegerBytes {
    private BigIntegerBytes() {}

    /** Writes value unsigned and big-endian into length bytes of buf at offset, left-padded with zeros. */
    public static void writeUnsigned(byte[] buf, int offset, int length, BigInteger value) {
        org.bouncycastle.util.BigIntegers.asUnsignedByteArray(value, buf, offset, length);
    }
}
