package unnamed;

import java.util.Enumeration;

/**
 * A DeltaCertificateDescriptor: the fields of a delta certificate that differ from the base
 * certificate carrying it (optional fields are explicitly tagged [0] to [4]).
 */
public final class CertDescriptor extends EncodableObject {

    public final ASN1Integer serialNumber;
    public final DerSequencePair signature;
    public final SubjectName issuer;
    public final ValidityPeriod validity;
    public final SubjectName subject;
    public final PublicKeyInfo subjectPublicKeyInfo;
    public final ExtensionSet extensions;
    public final BitStringValue signatureValue;

    /**
     * Only serialNumber, subjectPublicKeyInfo and signatureValue are required; any other field may
     * be null and is then left out when encoding.
     */
    public CertDescriptor(ASN1Integer serialNumber, DerSequencePair signature, SubjectName issuer, ValidityPeriod validity,
            SubjectName subject, PublicKeyInfo subjectPublicKeyInfo, ExtensionSet extensions, BitStringValue signatureValue) {
        if (serialNumber == null) {
            throw new NullPointerException("'serialNumber' cannot be null");
        }
        if (subjectPublicKeyInfo == null) {
            throw new NullPointerException("'subjectPublicKeyInfo' cannot be null");
        }
        if (signatureValue == null) {
            throw new NullPointerException("'signatureValue' cannot be null");
        }
        this.serialNumber = serialNumber;
        this.signature = signature;
        this.issuer = issuer;
        this.validity = validity;
        this.subject = subject;
        this.subjectPublicKeyInfo = subjectPublicKeyInfo;
        this.extensions = extensions;
        this.signatureValue = signatureValue;
    }

    /**
     * Reads in field order: serial number, optional [0] to [3] fields, public key info, optional
     * [4] extensions, then the signature value. Too few elements make nextElement throw.
     */
    public CertDescriptor(ASN1Array sequence) {
        Enumeration objects = sequence.getObjects();
        this.serialNumber = ASN1Integer.from(objects.nextElement());
        DerSequencePair signature = null;
        SubjectName issuer = null;
        ValidityPeriod validity = null;
        SubjectName subject = null;
        Object next = objects.nextElement();
        // Tags 0 to 3 are taken in whatever order they come; a repeated tag overwrites the earlier
        // value.
        while (next instanceof TaggedObject) {
            TaggedObject tagged = (TaggedObject) next;
            // Explicit tagging: each tagged object wraps a complete inner element.
            ASN1Node inner = tagged.readTagged(true, ASN1Array.TYPE);
            switch (tagged.tagNo) {
                case 0:
                    signature = DerSequencePair.getInstance(inner);
                    break;
                case 1:
                    issuer = SubjectName.getInstance(inner);
                    break;
                case 2:
                    validity = readValidity(ASN1Array.getInstance(inner));
                    break;
                case 3:
                    subject = SubjectName.getInstance(inner);
                    break;
                default:
                    // Tag 4 before the public key info is rejected here too.
                    throw new IllegalArgumentException("unknown tag " + tagged.tagNo + " in delta certificate descriptor");
            }
            next = objects.nextElement();
        }
        this.signature = signature;
        this.issuer = issuer;
        this.validity = validity;
        this.subject = subject;
        // The first untagged element after the optional fields must be the public key info.
        this.subjectPublicKeyInfo = PublicKeyInfo.getInstance(next);
        next = objects.nextElement();
        ExtensionSet extensions = null;
        // Only tag 4 may follow the public key info; a repeat keeps the last one.
        while (next instanceof TaggedObject) {
            TaggedObject tagged = (TaggedObject) next;
            if (tagged.tagNo != 4) {
                throw new IllegalArgumentException("unknown tag " + tagged.tagNo + " in delta certificate descriptor");
            }
            extensions = ExtensionSet.from(tagged.readTagged(true, ASN1Array.TYPE));
            next = objects.nextElement();
        }
        this.extensions = extensions;
        this.signatureValue = BitStringValue.from(next);
    }

    /**
     * Validity must hold exactly two GeneralizedTime values; any other count throws.
     */
    private static ValidityPeriod readValidity(ASN1Array sequence) {
        if (sequence.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }
        ValidityPeriod validity = new ValidityPeriod();
        validity.notBefore = GeneralizedTimeValue.from(sequence.getObjectAt(0));
        validity.notAfter = GeneralizedTimeValue.from(sequence.getObjectAt(1));
        return validity;
    }

    /**
     * Same order the parser reads; null optional fields are skipped, so the encoding parses back
     * to equal fields.
     */
    @Override
    public ASN1Node toASN1Primitive() {
        EncodableVector vector = new EncodableVector(8);
        vector.add(serialNumber);
        addTagged(vector, 0, signature);
        addTagged(vector, 1, issuer);
        addTagged(vector, 2, validity);
        addTagged(vector, 3, subject);
        vector.add(subjectPublicKeyInfo);
        addTagged(vector, 4, extensions);
        vector.add(signatureValue);
        return new DerSequence(vector);
    }

    private static void addTagged(EncodableVector vector, int tagNo, Asn1Convertible value) {
        if (value != null) {
            vector.add(new TaggedObject(true, tagNo, value));
        }
    }
}
