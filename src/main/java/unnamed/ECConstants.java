package unnamed;

import java.math.BigInteger;

public final class ECConstants {
    public static final BigInteger ZERO = BigInteger.valueOf(0);
    public static final BigInteger ONE = BigInteger.valueOf(1);

    private ECConstants() {}
}
