/*
 * Holds the parts of a certification request, encodes them as a sequence and checks an attribute
 * set. toASN1Primitive writes subject, public key info and extensions in that order, then adds the
 * attributes under tag 0 only when they are present. validateAttributes walks each attribute and
 * fails when a challenge-password attribute does not carry exactly one value.
 */
package unnamed;

public final class CertificationRequest extends EncodableObject {
  public ExtensionSet extensions;
  public PublicKeyInfo publicKeyInfo;
  public SequenceBase attributes;
  public SubjectName subject;

  /**
   * A null attribute set passes without any checks.
   */
  public static void validateAttributes(SequenceBase attributes) {
    if (attributes != null) {
      Asn1Convertible[] attrs = attributes.elements;
      int j = 0;

      while (j < attrs.length) {
        if (j >= attrs.length) {
          ErrorReporter.throwNoSuchElement();
          return;
        }
        int ii = j + 1;
        Asn1Convertible obj = attrs[j];
        AttributeEntry entry;
        if (obj == null || (obj instanceof AttributeEntry)) {
          entry = (AttributeEntry) obj;
        } else if (obj instanceof ASN1Array) {
          ASN1Array block = (ASN1Array) obj;
          entry = new AttributeEntry();
          entry.type = (ObjectIdentifier) block.getObjectAt(0);
          entry.values = (SequenceBase) block.getObjectAt(1);
        } else {
          Preconditions2.fail("unknown object in factory: " + obj.getClass().getName());
          return;
        }
        if (entry.type.matches(PkcsIds.CHALLENGE_PASSWORD) && entry.values.elements.length != 1) {
          Preconditions2.fail("challengePassword attribute must have one value");
          return;
        }
        j = ii;
      }
    }
  }

  @Override
  public ASN1Node toASN1Primitive() {
    EncodableVector elements = new EncodableVector(4);
    elements.add(this.subject);
    elements.add(this.publicKeyInfo);
    elements.add(this.extensions);
    SequenceBase attributes = this.attributes;
    if (attributes != null) {
      elements.add(new TaggedObject(false, 0, attributes));
    }
    DerSequence sequence = new DerSequence(elements);
    sequence.contentLength = -1;
    return sequence;
  }
}
