package unnamed;

import java.math.BigInteger;
import org.bouncycastle.util.BigIntegers;

public final class BigIntegerBytes {
    private BigIntegerBytes() {}

    /** Writes value unsigned and big-endian into length bytes of buf at offset, left-padded with zeros. */
    public static void writeUnsigned(byte[] buf, int offset, int length, BigInteger value) {
        BigIntegers.asUnsignedByteArray(value, buf, offset, length);
    }
}
