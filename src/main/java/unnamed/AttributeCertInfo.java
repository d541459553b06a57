package unnamed;

/**
 * The to-be-signed part of an attribute certificate.
 */
public final class AttributeCertInfo extends EncodableObject {

    public ASN1Integer version;
    public ASN1Holder holder;
    public ASN1Holder issuer;
    public DerSequencePair signature;
    public ASN1Integer serialNumber;
    public ValidityPeriod validityPeriod;
    public ASN1Array attributes;
    public BitStringValue issuerUniqueId;
    public ExtensionSet extensions;

    @Override
    public ASN1Node toASN1Primitive() {
        // Nine slots. Fields go in the fixed ASN.1 order of the encoding, so do not reorder the
        // adds.
        EncodableVector vector = new EncodableVector(9);
        // Version 0 is the default and is left out.
        if (version.toBigInteger().signum() != 0) {
            vector.add(version);
        }
        // From holder to attributes, every field is always written.
        vector.add(holder);
        vector.add(issuer);
        vector.add(signature);
        vector.add(serialNumber);
        vector.add(validityPeriod);
        vector.add(attributes);
        // Optional trailing fields are added only when present, and they keep their order after
        // attributes.
        if (issuerUniqueId != null) {
            vector.add(issuerUniqueId);
        }
        if (extensions != null) {
            vector.add(extensions);
        }
        return new DerSequence(vector);
    }
}
