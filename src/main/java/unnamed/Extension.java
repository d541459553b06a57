package unnamed;

/**
 * A certificate extension: identifier, critical flag (DEFAULT FALSE) and the value octets.
 */
public final class Extension extends EncodableObject {

    public static final ObjectIdentifier subjectAlternativeName = new ObjectIdentifier("2.5.29.17");
    public static final ObjectIdentifier deltaCertificateDescriptor = new ObjectIdentifier("2.16.840.1.114027.80.6.1");

    public final ObjectIdentifier extnId;
    public final boolean critical;
    public final ASN1OctetString value;

    public Extension(ObjectIdentifier extnId, boolean critical, ASN1OctetString value) {
        this.extnId = extnId;
        this.critical = critical;
        this.value = value;
    }

    public static Extension getInstance(Object obj) {
        // null and existing instances come back as they are.
        if (obj == null || obj instanceof Extension) {
            return (Extension) obj;
        }
        ASN1Array sequence = ASN1Array.getInstance(obj);
        // With two elements the critical flag was left out, so it takes its DEFAULT of false.
        if (sequence.size() == 2) {
            return new Extension(ObjectIdentifier.from(sequence.getObjectAt(0)), false, ASN1OctetString.from(sequence.getObjectAt(1)));
        } else if (sequence.size() == 3) {
            return new Extension(ObjectIdentifier.from(sequence.getObjectAt(0)), Asn1Boolean.from(sequence.getObjectAt(1)).value,
                    ASN1OctetString.from(sequence.getObjectAt(2)));
        }
        // Any other element count, e.g. 1 or 4, is rejected.
        throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
    }

    /** The value octets parsed as an ASN.1 object. */
    public ASN1Node getParsedValue() {
        try {
            return ASN1Node.parse(value.getOctets());
        } catch (IllegalArgumentException e) {
            // Keeps the parse failure as the cause and adds context to its message.
            throw new IllegalArgumentException("can't convert extension: " + e.getMessage(), e);
        }
    }

    @Override
    public ASN1Node toASN1Primitive() {
        EncodableVector vector = new EncodableVector(3);
        vector.add(extnId);
        // DER leaves out a value equal to its DEFAULT, so the flag is written only when true.
        if (critical) {
            vector.add(Asn1Boolean.TRUE);
        }
        vector.add(value);
        return new DerSequence(vector);
    }
}
