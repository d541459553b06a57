/*
 * Copies r's curve, generator, n, h and a copy of its seed, and adds digest and encryption
 * identifiers. Construction fails unless the given named set matches r's named set.
 */
package unnamed;

public final class KeyParameters extends ParameterSet {
  public final ObjectIdentifier namedParams;
  public final ObjectIdentifier digestOid;
  public final ObjectIdentifier encryptionOid;

  public KeyParameters(ParameterSet r, ObjectIdentifier namedSet, ObjectIdentifier digestOid, ObjectIdentifier encryptionOid) {
    super(r.curve, r.generator, r.n, r.h, AnimationUtil.copy(r.seed));
    this.namedSet = namedSet;
    if (!namedSet.matches(r.namedSet)) {
      Preconditions2.fail("named parameters do not match publicKeyParamSet value");
      throw null;
    } else {
      this.namedParams = namedSet;
      this.digestOid = digestOid;
      this.encryptionOid = encryptionOid;
    }
  }
}
