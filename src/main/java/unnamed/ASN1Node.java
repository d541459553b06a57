package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An ASN.1 value in its primitive form: it encodes itself and compares by content.
 */
public abstract class ASN1Node extends EncodableObject {

    /**
     * Reads exactly one DER/BER object with definite length from the bytes; trailing bytes are an
     * error.
     */
    public static ASN1Node parse(byte[] data) {
        if (data == null) {
            throw new NullPointerException("'data' cannot be null");
        }
        // A one-element array lets nested readNode calls move one shared cursor.
        int[] pos = {0};
        ASN1Node node = readNode(data, pos, data.length);
        if (pos[0] != data.length) {
            throw new IllegalArgumentException("Extra data detected in stream");
        }
        return node;
    }

    private static ASN1Node readNode(byte[] data, int[] pos, int limit) {
        if (pos[0] >= limit) {
            throw new IllegalArgumentException("EOF found when tag expected");
        }
        // The low 5 bits are the tag number, bit 0x20 marks a constructed form and the top two
        // bits are the class.
        int identifier = data[pos[0]++] & 0xff;
        int tagNo = identifier & 0x1f;
        // 0x1f means the tag number follows in base-128 bytes, with the high bit set on all but
        // the last. For example, 81 01 gives 129.
        if (tagNo == 0x1f) {
            tagNo = 0;
            int b;
            do {
                if (pos[0] >= limit) {
                    throw new IllegalArgumentException("EOF found inside tag value");
                }
                b = data[pos[0]++] & 0xff;
                // The check comes before the shift so the tag number never grows past 31 bits.
                if (tagNo > (Integer.MAX_VALUE >>> 7)) {
                    throw new IllegalArgumentException("Tag number more than 31 bits");
                }
                tagNo = (tagNo << 7) | (b & 0x7f);
            } while ((b & 0x80) != 0);
        }
        int length = readLength(data, pos, limit);
        // readLength already keeps end within limit. The cursor skips the whole contents before
        // any children are read, so the caller resumes right after this node.
        int start = pos[0];
        int end = start + length;
        pos[0] = end;
        boolean constructed = (identifier & 0x20) != 0;
        // Any non-universal class becomes a TaggedObject holding its raw, unparsed contents. The
        // class and constructed bits (0xe0) are kept.
        if ((identifier & 0xc0) != 0) {
            return new TaggedObject(identifier & 0xe0, tagNo, Arrays.copyOfRange(data, start, end));
        }
        if (constructed) {
            List<ASN1Node> children = new ArrayList<>();
            int[] childPos = {start};
            // Children are read with end as their limit, so a child whose length runs past its
            // parent fails in readLength.
            while (childPos[0] < end) {
                children.add(readNode(data, childPos, end));
            }
            Asn1Convertible[] elements = children.toArray(new Asn1Convertible[0]);
            // Only constructed tags 16 and 17 are known; any other constructed tag throws.
            switch (tagNo) {
                case 16:
                    return new DerSequence(elements);
                case 17:
                    return new EncodableSequence(elements);
                default:
                    throw new IllegalArgumentException("unknown constructed tag " + tagNo + " encountered");
            }
        }
        byte[] contents = Arrays.copyOfRange(data, start, end);
        switch (tagNo) {
            case 1:
                return Asn1Boolean.fromContents(contents);
            case 2:
                // An INTEGER needs at least one content byte; empty contents are rejected here.
                if (contents.length == 0) {
                    throw new IllegalArgumentException("malformed integer");
                }
                // Contents are read as big-endian two's complement, so FF is -1 and 00 FF is 255.
                return new ASN1Integer(new BigInteger(contents));
            case 3:
                return BitStringValue.fromContents(contents);
            case 4:
                return new ASN1OctetString(contents);
            case 5:
                if (contents.length != 0) {
                    throw new IllegalArgumentException("malformed NULL encoding encountered");
                }
                return NullNode.INSTANCE;
            case 6:
                return new ObjectIdentifier(contents);
            case 0x18:
                return new GeneralizedTimeValue(contents);
            case 0x13:
                return new OctetStringValue(contents);
            default:
                throw new IllegalArgumentException("unknown tag " + tagNo + " encountered");
        }
    }

    private static int readLength(byte[] data, int[] pos, int limit) {
        if (pos[0] >= limit) {
            throw new IllegalArgumentException("EOF found when length expected");
        }
        // In the short form one byte holds 0..127. In the long form 0x80|n is followed by n
        // big-endian length bytes; 0x80 alone would be indefinite.
        int length = data[pos[0]++] & 0xff;
        if (length > 127) {
            int size = length & 0x7f;
            if (size == 0) {
                throw new IllegalArgumentException("indefinite-length encoding not supported");
            }
            // More than 4 length bytes cannot fit in an int.
            if (size > 4) {
                throw new IllegalArgumentException("DER length more than 4 bytes: " + size);
            }
            length = 0;
            for (int i = 0; i < size; i++) {
                if (pos[0] >= limit) {
                    throw new IllegalArgumentException("EOF found reading length");
                }
                length = (length << 8) | (data[pos[0]++] & 0xff);
            }
            // A 4-byte length with its top bit set wraps to a negative int.
            if (length < 0) {
                throw new IllegalArgumentException("corrupted stream - negative length found");
            }
        }
        // Comparing against limit minus pos avoids overflowing pos plus length. This keeps
        // copyOfRange and child reads inside the current bounds.
        if (length > limit - pos[0]) {
            throw new IllegalArgumentException("corrupted stream - out of bounds length found: " + length);
        }
        return length;
    }

    @Override
    public ASN1Node toASN1Primitive() {
        return this;
    }

    public abstract boolean asn1Equals(ASN1Node other);

    public abstract void encode(Asn1Writer output, boolean withTag);

    public abstract int encodedLength(boolean withTag);

    public abstract boolean isConstructed();

    @Override
    public abstract int hashCode();

    /**
     * Identity first; null gives false; otherwise the result depends on asn1Equals.
     */
    public final boolean sameAs(ASN1Node other) {
        return this == other || (other != null && asn1Equals(other));
    }

    /** The DER form of this object; primitives that are already DER return themselves. */
    public ASN1Node toDERPrimitive() {
        return this;
    }

    /** The DL (definite-length) form of this object. */
    public ASN1Node toPrimitive() {
        return this;
    }
}
