/*
 * Immutable holder of a BigInteger that always reports version 1. Two instances are equal when
 * their wrapped values are equal, and the hash code is taken from the wrapped value.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntValue implements VersionedBigInt {
	public final BigInteger value;

	@Override
	public final BigInteger getValue() {
		return this.value;
	}

	
	public BigIntValue(BigInteger bigInteger) {
		this.value = bigInteger;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		return (obj instanceof BigIntValue) && this.value.equals(((BigIntValue) obj).value);
	}

	@Override
	public final int hashCode() {
		return this.value.hashCode();
	}

	@Override
    public final int getVersion() {
        return 1;
    }
}
