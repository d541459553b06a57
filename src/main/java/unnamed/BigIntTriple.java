/*
 * Immutable holder of three BigInteger coordinates that are compared and hashed by value.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntTriple implements EncodeInput {
    public final BigInteger coordX;
    public final BigInteger coordY;
    public final BigInteger coordZ;

    public BigIntTriple(BigInteger bigInteger, BigInteger bigInteger2, BigInteger bigInteger3) {
        this.coordX = bigInteger;
        this.coordY = bigInteger2;
        this.coordZ = bigInteger3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BigIntTriple)) {
            return false;
        }
        BigIntTriple bigIntTriple = (BigIntTriple) obj;
        // All three fields of both objects must be non-null, since each is dereferenced; position
        // matters, so (1,2,3) does not equal (3,2,1).
        return bigIntTriple.coordX.equals(this.coordX) && bigIntTriple.coordY.equals(this.coordY) && bigIntTriple.coordZ.equals(this.coordZ);
    }

    @Override
    public final int hashCode() {
        BigInteger bigInteger = this.coordX;
        // XOR of the three hashes ignores order, so (1,2,3) and (3,2,1) share a hash while still
        // being unequal.
        return bigInteger.hashCode() ^ this.coordY.hashCode() ^ this.coordZ.hashCode();
    }

    public BigIntTriple(BigInteger bigInteger, BigInteger bigInteger2, BigInteger bigInteger3, int i) {
        this.coordZ = bigInteger3;
        this.coordX = bigInteger;
        this.coordY = bigInteger2;
    }
}
