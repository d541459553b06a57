package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * An ASN.1 OCTET STRING (tag 4).
 */
public final class ASN1OctetString extends ASN1Node {

    public static final Asn1Type TYPE = new Asn1Type(4, ASN1OctetString.class);

    public final byte[] octets;

    /**
     * Same rules as ASN1Integer.from: null passes through, and only inputs yielding an
     * ASN1OctetString are accepted.
     */
    public static ASN1OctetString from(Object obj) {
        if (obj == null || obj instanceof ASN1OctetString) {
            return (ASN1OctetString) obj;
        }
        if (obj instanceof Asn1Convertible) {
            ASN1Node primitive = ((Asn1Convertible) obj).toASN1Primitive();
            if (primitive instanceof ASN1OctetString) {
                return (ASN1OctetString) primitive;
            }
        } else if (obj instanceof byte[]) {
            ASN1Node parsed = ASN1Node.parse((byte[]) obj);
            if (parsed instanceof ASN1OctetString) {
                return (ASN1OctetString) parsed;
            }
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    public ASN1OctetString(byte[] octets) {
        if (octets == null) {
            throw new NullPointerException("'string' cannot be null");
        }
        // The array is stored as given, not copied, so later writes by the caller change this
        // object.
        this.octets = octets;
    }

    /** One octet string holding the contents of all the given ones in order. */
    public static ASN1OctetString flatten(ASN1OctetString[] parts) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Parts are joined in array order. An empty array gives an empty octet string, and a null
        // part throws NullPointerException.
        for (ASN1OctetString part : parts) {
            bytes.write(part.octets, 0, part.octets.length);
        }
        return new ASN1OctetString(bytes.toByteArray());
    }

    /**
     * Returns the stored array itself; writing into it changes this object's encoding, equality
     * and hash.
     */
    public byte[] getOctets() {
        return octets;
    }

    @Override
    public boolean asn1Equals(ASN1Node other) {
        return other instanceof ASN1OctetString && Arrays.equals(octets, ((ASN1OctetString) other).octets);
    }

    @Override
    public void encode(Asn1Writer output, boolean withTag) {
        output.writeEncoded(4, octets, withTag);
    }

    @Override
    public int encodedLength(boolean withTag) {
        return Asn1Writer.getLengthOfEncoding(octets.length, withTag);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is by content, matching asn1Equals.
        return Arrays.hashCode(octets);
    }
}
