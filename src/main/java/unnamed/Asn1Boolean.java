package unnamed;

/**
 * The ASN.1 BOOLEAN value (tag 1, one content octet: 0x00 false, anything else true).
 */
public final class Asn1Boolean extends ASN1Node {

    /**
     * Shared instances; of and fromContents always return one of these two.
     */
    public static final Asn1Boolean TRUE = new Asn1Boolean(true);
    public static final Asn1Boolean FALSE = new Asn1Boolean(false);

    public final boolean value;

    private Asn1Boolean(boolean value) {
        this.value = value;
    }

    public static Asn1Boolean of(boolean value) {
        return value ? TRUE : FALSE;
    }

    public static Asn1Boolean fromContents(byte[] contents) {
        if (contents.length != 1) {
            throw new IllegalArgumentException("BOOLEAN value should have 1 byte in it");
        }
        // Any non-zero octet reads as true. encode always writes 0xFF, which is the form DER
        // requires.
        return of(contents[0] != 0);
    }

    public static Asn1Boolean from(Object obj) {
        // null passes through as null rather than throwing.
        if (obj == null || obj instanceof Asn1Boolean) {
            return (Asn1Boolean) obj;
        }
        if (obj instanceof Asn1Convertible) {
            ASN1Node primitive = ((Asn1Convertible) obj).toASN1Primitive();
            if (primitive instanceof Asn1Boolean) {
                return (Asn1Boolean) primitive;
            }
        }
        // obj is never null here, so getClass cannot fail.
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    @Override
    public boolean asn1Equals(ASN1Node other) {
        return other instanceof Asn1Boolean && ((Asn1Boolean) other).value == value;
    }

    @Override
    public void encode(Asn1Writer output, boolean withTag) {
        output.writeEncoded(1, new byte[] {value ? (byte) 0xff : 0}, withTag);
    }

    @Override
    public int encodedLength(boolean withTag) {
        // The contents are always one octet: 3 bytes with the tag, 2 without.
        return Asn1Writer.getLengthOfEncoding(1, withTag);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int hashCode() {
        // Equal values give equal hashes, which matches asn1Equals.
        return value ? 1 : 0;
    }

    @Override
    public String toString() {
        return value ? "TRUE" : "FALSE";
    }
}
