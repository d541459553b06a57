package unnamed;

import java.math.BigInteger;

/** A big integer value with the version of its format. */
public interface VersionedBigInt {
    BigInteger getValue();

    int getVersion();
}
