/*
 * Primitive ASN.1 value holding raw bytes, encoded under the tag number in TYPE and compared by
 * content.
 */
package unnamed;

import java.util.Arrays;

public final class OctetStringValue extends ASN1Node implements EncodableValue {

    public static final Asn1Type TYPE = new Asn1Type(0x13, OctetStringValue.class);

    public final byte[] bytes;

    public OctetStringValue(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final String getContentString() {
        return ByteStrings.encode(bytes);
    }

    @Override
    public final int hashCode() {
        // Hashes the contents so it agrees with asn1Equals; the constructor keeps the given array,
        // so changing it later changes the hash.
        return Arrays.hashCode(bytes);
    }

    /**
     * Equality compares contents, not identity; equal contents hash alike.
     */
    @Override
    public final boolean asn1Equals(ASN1Node other) {
        if (!(other instanceof OctetStringValue)) {
            return false;
        }
        OctetStringValue obj = (OctetStringValue) other;
        return Arrays.equals(bytes, obj.bytes);
    }

    @Override
    public final void encode(Asn1Writer writer, boolean omitTag) {
        // The tag comes from TYPE, and omitTag is passed through unchanged, as in encodedLength,
        // so both agree on whether the tag is counted.
        writer.writeEncoded(TYPE.tagNo, bytes, omitTag);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean omitTag) {
        // Only the byte count and omitTag matter, since the contents are written as they stand.
        return Asn1Writer.getLengthOfEncoding(bytes.length, omitTag);
    }

    @Override
    public final String toString() {
        return ByteStrings.encode(bytes);
    }

}
