package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * An ASN.1 BIT STRING (tag 3): the data bytes and the number of unused bits in the last byte.
 */
public class BitStringValue extends ASN1Node {

    public final byte[] data;
    public final int padBits;

    /**
     * Null comes back as null. An object that converts to, or parses as, a bit string is accepted;
     * anything else throws.
     */
    public static BitStringValue from(Object obj) {
        if (obj == null || obj instanceof BitStringValue) {
            return (BitStringValue) obj;
        }
        if (obj instanceof Asn1Convertible) {
            ASN1Node primitive = ((Asn1Convertible) obj).toASN1Primitive();
            if (primitive instanceof BitStringValue) {
                return (BitStringValue) primitive;
            }
        } else if (obj instanceof byte[]) {
            ASN1Node parsed = ASN1Node.parse((byte[]) obj);
            if (parsed instanceof BitStringValue) {
                return (BitStringValue) parsed;
            }
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    /** Reads the contents octets of an encoding: the pad-bit count, then the data. */
    public static BitStringValue fromContents(byte[] contents) {
        if (contents.length < 1) {
            throw new IllegalArgumentException("truncated BIT STRING detected");
        }
        // The first contents octet counts the unused bits, 0 to 7; a nonzero count needs at least
        // one data byte to apply to.
        int pad = contents[0] & 0xff;
        if (pad > 7 || (pad > 0 && contents.length < 2)) {
            throw new IllegalArgumentException("invalid pad bits detected");
        }
        return new BitStringValue(Arrays.copyOfRange(contents, 1, contents.length), pad);
    }

    public BitStringValue(byte[] data, int padBits) {
        if (data == null) {
            throw new NullPointerException("'data' cannot be null");
        }
        if (padBits < 0 || padBits > 7) {
            throw new IllegalArgumentException("pad bits cannot be greater than 7 or less than 0");
        }
        if (data.length == 0 && padBits != 0) {
            throw new IllegalArgumentException("zero length data with non-zero pad bits");
        }
        // Copied, so later changes to the caller's array do not alter this value.
        this.data = data.clone();
        this.padBits = padBits;
    }

    /** One bit string of all the given ones in order; only the last may have unused bits. */
    public static BitStringValue flatten(BitStringValue[] parts) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int pad = 0;
        for (int i = 0; i < parts.length; i++) {
            // Unused bits in the middle would leave gaps in the joined data, so only the last part
            // may have them.
            if (parts[i].padBits != 0 && i != parts.length - 1) {
                throw new IllegalArgumentException("only the last nested bitstring can have padding");
            }
            bytes.write(parts[i].data, 0, parts[i].data.length);
            pad = parts[i].padBits;
        }
        return new BitStringValue(bytes.toByteArray(), pad);
    }

    /** The data bytes with the unused bits of the last byte cleared. */
    public byte[] getBytes() {
        byte[] result = data.clone();
        if (padBits > 0 && result.length > 0) {
            // The mask clears the low padBits bits; e.g. padBits 3 gives (byte) 0x7F8 = 0xF8.
            result[result.length - 1] &= (byte) (0xff << padBits);
        }
        return result;
    }

    private byte[] contents() {
        // Written with the unused bits cleared, so stray bits in data never reach the encoding.
        byte[] bytes = getBytes();
        byte[] contents = new byte[bytes.length + 1];
        contents[0] = (byte) padBits;
        System.arraycopy(bytes, 0, contents, 1, bytes.length);
        return contents;
    }

    @Override
    public boolean asn1Equals(ASN1Node other) {
        if (!(other instanceof BitStringValue)) {
            return false;
        }
        BitStringValue that = (BitStringValue) other;
        // Compares cleared bytes, so values that differ only in unused bits are equal.
        return padBits == that.padBits && Arrays.equals(getBytes(), that.getBytes());
    }

    @Override
    public void encode(Asn1Writer output, boolean withTag) {
        output.writeEncoded(3, contents(), withTag);
    }

    @Override
    public int encodedLength(boolean withTag) {
        // One extra octet for the pad count, matching the length contents() writes.
        return Asn1Writer.getLengthOfEncoding(data.length + 1, withTag);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the cleared bytes, keeping it consistent with asn1Equals.
        return Arrays.hashCode(getBytes()) ^ padBits;
    }
}
