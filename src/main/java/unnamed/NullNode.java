package unnamed;

/**
 * The ASN.1 NULL value (tag 5, no contents).
 */
public final class NullNode extends ASN1Node {

    public static final NullNode INSTANCE = new NullNode();

    private static final byte[] EMPTY = new byte[0];

    private NullNode() {
    }

    @Override
    public boolean asn1Equals(ASN1Node other) {
        // Any NullNode counts as equal, not only INSTANCE.
        return other instanceof NullNode;
    }

    @Override
    public void encode(Asn1Writer output, boolean withTag) {
        // Tag 5 with empty contents, which with the tag encodes as 05 00.
        output.writeEncoded(5, EMPTY, withTag);
    }

    @Override
    public int encodedLength(boolean withTag) {
        // Zero content bytes, matching the empty array that encode writes.
        return Asn1Writer.getLengthOfEncoding(0, withTag);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int hashCode() {
        // All NULL values are equal, so one fixed hash is consistent with equals.
        return -1;
    }

    @Override
    public String toString() {
        return "NULL";
    }
}
