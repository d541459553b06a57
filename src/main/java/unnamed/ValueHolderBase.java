/*
 * Bases equality and hashing only on the BigIntPairKey given at construction. The flag passed to
 * the superclass plays no part, instances of different subclasses are equal when their keys are,
 * and two null keys count as equal.
 */
package unnamed;

public abstract class ValueHolderBase extends Key2 {
    public final BigIntPairKey key;

    public ValueHolderBase(boolean flag, BigIntPairKey bigIntPairKey) {
        super(flag);
        this.key = bigIntPairKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ValueHolderBase)) {
            return false;
        }
        BigIntPairKey otherKey = ((ValueHolderBase) obj).key;
        BigIntPairKey ownKey = this.key;
        return ownKey == null ? otherKey == null : ownKey.equals(otherKey);
    }

    @Override
    public int hashCode() {
        BigIntPairKey bigIntPairKey = this.key;
        if (bigIntPairKey != null) {
            return bigIntPairKey.hashCode();
        }
        return 0;
    }
}
