/*
 * Holds the fields of a TBSCertificate and encodes them in their fixed order as a DER sequence;
 * CertBuilder checks the required fields before making one.
 */
package unnamed;

/**
 * A TBSCertificate: the to-be-signed part of an X.509 ScrollToPositionArguments certificate.
 */
public final class CertTemplate extends EncodableObject {

    public final ASN1Integer version;
    public final ASN1Integer serialNumber;
    public final DerSequencePair signature;
    public final SubjectName issuer;
    public final ValidityPeriod validity;
    public final SubjectName subject;
    public final PublicKeyInfo subjectPublicKeyInfo;
    public final ExtensionSet extensions;

    public CertTemplate(ASN1Integer version, ASN1Integer serialNumber, DerSequencePair signature, SubjectName issuer,
            ValidityPeriod validity, SubjectName subject, PublicKeyInfo subjectPublicKeyInfo, ExtensionSet extensions) {
        this.version = version;
        this.serialNumber = serialNumber;
        this.signature = signature;
        this.issuer = issuer;
        this.validity = validity;
        this.subject = subject;
        this.subjectPublicKeyInfo = subjectPublicKeyInfo;
        this.extensions = extensions;
    }

    @Override
    public ASN1Node toASN1Primitive() {
        // Capacity 8 fits the most this method adds: the version, six required fields and the
        // extensions.
        EncodableVector vector = new EncodableVector(8);
        // Version 1 (value 0) is the DEFAULT and is left out.
        if (version != null && version.intValue() != 0) {
            // The version goes under explicit tag [0]; here it is 2, so it is always written.
            vector.add(new TaggedObject(true, 0, version));
        }
        // The following fields go in the order the sequence defines; reordering them changes the
        // encoding.
        vector.add(serialNumber);
        vector.add(signature);
        vector.add(issuer);
        vector.add(validity);
        // An absent subject (allowed with a critical subject alternative name) is an empty name.
        vector.add(subject != null ? subject : new DerSequence());
        vector.add(subjectPublicKeyInfo);
        if (extensions != null) {
            // Extensions go under explicit tag [3] and are left out when null.
            vector.add(new TaggedObject(true, 3, extensions));
        }
        return new DerSequence(vector);
    }
}
