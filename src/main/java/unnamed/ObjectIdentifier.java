package unnamed;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

/**
 * An ASN.1 OBJECT IDENTIFIER (tag 6), kept both as its dotted text and its encoded contents.
 */
public class ObjectIdentifier extends ASN1Node {

    /**
     * Keeps the long accumulator from overflowing: at most this value, plus up to 0x7f, shifted
     * left by 7 still fits in a long. Past this limit, decoding goes on in BigInteger.
     */
    private static final long LONG_LIMIT = (Long.MAX_VALUE >> 7) - 0x7f;

    public final String identifier;
    private byte[] contents;

    /**
     * Null gives null. Bytes or a convertible that do not yield an OBJECT IDENTIFIER throw, and so
     * does any other type.
     */
    public static ObjectIdentifier from(Object obj) {
        if (obj == null || obj instanceof ObjectIdentifier) {
            return (ObjectIdentifier) obj;
        }
        if (obj instanceof Asn1Convertible) {
            ASN1Node primitive = ((Asn1Convertible) obj).toASN1Primitive();
            if (primitive instanceof ObjectIdentifier) {
                return (ObjectIdentifier) primitive;
            }
        } else if (obj instanceof byte[]) {
            ASN1Node parsed = ASN1Node.parse((byte[]) obj);
            if (parsed instanceof ObjectIdentifier) {
                return (ObjectIdentifier) parsed;
            }
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    public ObjectIdentifier(String identifier) {
        if (identifier == null) {
            throw new NullPointerException("'identifier' cannot be null");
        }
        if (!isValidIdentifier(identifier)) {
            throw new IllegalArgumentException("string " + identifier + " not an OID");
        }
        this.identifier = identifier;
    }

    public ObjectIdentifier(byte[] contents) {
        // An empty array is rejected. The last byte must have its high bit clear, or the final arc
        // would have no end.
        if (contents.length == 0 || (contents[contents.length - 1] & 0x80) != 0) {
            throw new IllegalArgumentException("invalid OID contents");
        }
        StringBuilder sb = new StringBuilder();
        long value = 0;
        BigInteger bigValue = null;
        boolean first = true;
        for (byte content : contents) {
            int b = content & 0xff;
            if (value <= LONG_LIMIT) {
                value += b & 0x7f;
                if ((b & 0x80) == 0) {
                    // The first subidentifier packs the first two arcs as 40*X+Y. For example,
                    // 0x2B (43) gives "1.3", and 0x88 0x37 (1079) gives "2.999".
                    if (first) {
                        if (value < 40) {
                            sb.append('0');
                        } else if (value < 80) {
                            sb.append('1');
                            value -= 40;
                        } else {
                            sb.append('2');
                            value -= 80;
                        }
                        first = false;
                    }
                    sb.append('.').append(value);
                    value = 0;
                } else {
                    value <<= 7;
                }
            } else {
                // Once the value passes the limit it is far above 80, so the first arc can only be
                // 2.
                if (bigValue == null) {
                    bigValue = BigInteger.valueOf(value);
                }
                // OR works as addition because the previous shift left the low 7 bits zero.
                bigValue = bigValue.or(BigInteger.valueOf(b & 0x7f));
                if ((b & 0x80) == 0) {
                    if (first) {
                        sb.append('2');
                        bigValue = bigValue.subtract(BigInteger.valueOf(80));
                        first = false;
                    }
                    sb.append('.').append(bigValue);
                    bigValue = null;
                    value = 0;
                } else {
                    bigValue = bigValue.shiftLeft(7);
                }
            }
        }
        this.identifier = sb.toString();
        // Cloned so that later changes to the caller's array cannot alter the cached encoding.
        this.contents = contents.clone();
    }

    /**
     * The first arc must be 0 to 2, followed by '.'. Every later arc must be a non-empty run of
     * digits with no leading zero. Under a first arc of 0 or 1, the second arc must be below 40.
     * The -1 split keeps a trailing empty arc, so "1.3." fails.
     */
    private static boolean isValidIdentifier(String id) {
        if (id.length() < 3 || id.charAt(1) != '.') {
            return false;
        }
        char first = id.charAt(0);
        if (first < '0' || first > '2') {
            return false;
        }
        String[] arcs = id.substring(2).split("\\.", -1);
        for (String arc : arcs) {
            if (arc.isEmpty() || (arc.length() > 1 && arc.charAt(0) == '0')) {
                return false;
            }
            for (int i = 0; i < arc.length(); i++) {
                char c = arc.charAt(i);
                if (c < '0' || c > '9') {
                    return false;
                }
            }
        }
        return first == '2' || new BigInteger(arcs[0]).compareTo(BigInteger.valueOf(40)) < 0;
    }

    /**
     * Writes base 128, most significant group first, with the high bit set on every byte but the
     * last. Zero writes a single 0x00, and 840 writes 0x86 0x48.
     */
    private static void writeArc(ByteArrayOutputStream out, BigInteger arc) {
        int bits = Math.max(arc.bitLength(), 1);
        int count = (bits + 6) / 7;
        for (int i = count - 1; i >= 0; i--) {
            int b = arc.shiftRight(i * 7).intValue() & 0x7f;
            out.write(i == 0 ? b : (b | 0x80));
        }
    }

    /**
     * Encodes from the text on first use. Synchronized so the lazily built array is filled once
     * and visible to other threads.
     */
    private synchronized byte[] getContents() {
        if (contents == null) {
            String[] arcs = identifier.split("\\.");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Folds the first two arcs into one value, 40*X+Y, so "1.2.840" encodes as 42 followed
            // by 840.
            BigInteger firstArc = new BigInteger(arcs[0]).multiply(BigInteger.valueOf(40));
            writeArc(out, firstArc.add(new BigInteger(arcs[1])));
            for (int i = 2; i < arcs.length; i++) {
                writeArc(out, new BigInteger(arcs[i]));
            }
            contents = out.toByteArray();
        }
        return contents;
    }

    /** The child identifier of this one with the given arc(s) appended. */
    public ObjectIdentifier branch(String branchId) {
        // The whole result is validated again, so branchId may hold several arcs, such as "3.1".
        return new ObjectIdentifier(identifier + "." + branchId);
    }

    /** True when the other identifier names the same OID. */
    public boolean matches(ObjectIdentifier other) {
        return other != null && identifier.equals(other.identifier);
    }

    @Override
    public boolean asn1Equals(ASN1Node other) {
        // Comparing the text is enough because validation rejects leading zeros, so each OID has
        // exactly one spelling.
        return other instanceof ObjectIdentifier && identifier.equals(((ObjectIdentifier) other).identifier);
    }

    @Override
    public void encode(Asn1Writer output, boolean withTag) {
        output.writeEncoded(6, getContents(), withTag);
    }

    @Override
    public int encodedLength(boolean withTag) {
        return Asn1Writer.getLengthOfEncoding(getContents().length, withTag);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same text that asn1Equals compares.
        return identifier.hashCode();
    }

    @Override
    public String toString() {
        return identifier;
    }
}
