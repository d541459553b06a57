package unnamed;

import java.io.IOException;
import java.util.Arrays;

/** An ASN.1 UniversalString (tag 28): its string form is '#' and the hex of its DER encoding, so names print it as raw bytes. */
public final class Asn1Raw extends ASN1Node implements EncodableValue {
    public final byte[] bytes;

    public Asn1Raw(byte[] bytes) {
        // Cloned, so later changes to the caller's array do not alter this value.
        this.bytes = bytes.clone();
    }

    @Override
    public String getContentString() {
        try {
            byte[] encoded = getEncoded("DER");
            // The hex covers the tag and length octets as well: one content byte gives three bytes
            // of hex.
            return "#" + HexCodec.toHexString(0, encoded.length, encoded);
        } catch (IOException e) {
            throw new IllegalStateException("internal error encoding UniversalString", e);
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public boolean asn1Equals(ASN1Node other) {
        return other instanceof Asn1Raw && Arrays.equals(this.bytes, ((Asn1Raw) other).bytes);
    }

    @Override
    public void encode(Asn1Writer writer, boolean omitTag) {
        // The flag is passed as writeEncoded's withTag, so true writes the identifier octet.
        writer.writeEncoded(28, this.bytes, omitTag);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int encodedLength(boolean omitTag) {
        // The flag is getLengthOfEncoding's withTag, so true adds one identifier octet.
        return Asn1Writer.getLengthOfEncoding(this.bytes.length, omitTag);
    }

    @Override
    public String toString() {
        return getContentString();
    }
}
