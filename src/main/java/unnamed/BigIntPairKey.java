/*
 * Value key made of a key size, a modulus and an exponent; two keys are equal exactly when all
 * three are equal.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntPairKey implements EncodeInput {
  public final BigInteger exponent;
  public final BigInteger modulus;
  public final int keySize;

  public BigIntPairKey(int i, BigInteger modulus, BigInteger exp) {
    this.exponent = exp;
    this.modulus = modulus;
    this.keySize = i;
  }

  @Override
  public boolean equals(Object obj) {
    // Modulus and exponent are compared by BigInteger value equality, not by reference.
    if (!(obj instanceof BigIntPairKey kp)) {
      return false;
    }
    return kp.modulus.equals(this.modulus) && kp.exponent.equals(this.exponent) && kp.keySize == this.keySize;
  }

  @Override
  public int hashCode() {
    // Equal keys have equal fields, so they always produce equal hashes, which keeps hashCode
    // consistent with equals.
    return (this.modulus.hashCode() ^ this.exponent.hashCode()) + this.keySize;
  }
}
