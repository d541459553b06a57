package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * A tagged ASN.1 object ([n] EXPLICIT or IMPLICIT). Built ones hold their base object; parsed ones
 * hold the raw contents until read as a given type with readTagged.
 */
public class TaggedObject extends ASN1Node {

    /**
     * The context-specific class bits (0x80) of an identifier octet.
     */
    public static final int CONTEXT = 0x80;

    public final int tagClass;
    public final int tagNo;
    public final boolean explicit;
    public final Asn1Convertible obj;
    private final byte[] parsedContents;
    private final boolean parsedConstructed;

    public static TaggedObject getInstance(Object obj) {
        // Null passes through as null instead of throwing.
        if (obj == null || obj instanceof TaggedObject) {
            return (TaggedObject) obj;
        }
        if (obj instanceof Asn1Convertible) {
            ASN1Node primitive = ((Asn1Convertible) obj).toASN1Primitive();
            if (primitive instanceof TaggedObject) {
                return (TaggedObject) primitive;
            }
        } else if (obj instanceof byte[]) {
            ASN1Node parsed = ASN1Node.parse((byte[]) obj);
            if (parsed instanceof TaggedObject) {
                return (TaggedObject) parsed;
            }
        }
        // Reached for any other type, and for convertibles or encodings that do not yield a tagged
        // object.
        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }

    /** A context-specific tag around obj. */
    public TaggedObject(boolean explicit, int tagNo, Asn1Convertible obj) {
        // Built objects always hold a base object, so base() and readTagged can use obj freely.
        if (obj == null) {
            throw new NullPointerException("'obj' cannot be null");
        }
        this.tagClass = CONTEXT;
        this.tagNo = tagNo;
        this.explicit = explicit;
        this.obj = obj;
        this.parsedContents = null;
        this.parsedConstructed = false;
    }

    /** A parsed tagged object: flags are the class and constructed bits of its identifier. */
    public TaggedObject(int flags, int tagNo, byte[] contents) {
        // 0xc0 keeps the two class bits and 0x20 is the constructed bit. For example, flags 0xa0
        // give class 0x80, constructed.
        this.tagClass = flags & 0xc0;
        this.tagNo = tagNo;
        this.parsedConstructed = (flags & 0x20) != 0;
        // A parsed object's explicitness is taken from the constructed bit, because an explicit
        // tag always wraps a whole encoding.
        this.explicit = parsedConstructed;
        this.obj = null;
        this.parsedContents = contents;
    }

    /**
     * The base object read as the given type: explicitly tagged objects hold a whole encoding,
     * implicitly tagged ones take the type's universal tag.
     */
    public ASN1Node readTagged(boolean declaredExplicit, Asn1Type type) {
        if (parsedContents == null) {
            // A built object knows its own tagging, so a mismatched declaration fails instead of
            // being reinterpreted.
            if (declaredExplicit != explicit) {
                throw new IllegalStateException("object " + (explicit ? "explicit - implicit" : "implicit - explicit") + " expected.");
            }
            return obj.toASN1Primitive();
        }
        if (declaredExplicit) {
            // An explicit tag must be constructed, since its contents are a complete encoding.
            if (!parsedConstructed) {
                throw new IllegalStateException("object implicit - explicit expected.");
            }
            return ASN1Node.parse(parsedContents);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Rebuilds the encoding with the type's universal tag number in place of the context tag,
        // keeping the constructed bit, and then parses it.
        new Asn1Writer(bytes).writeEncoded(type.tagNo | (parsedConstructed ? 0x20 : 0), parsedContents, true);
        ASN1Node node = ASN1Node.parse(bytes.toByteArray());
        type.checkType(node);
        return node;
    }

    private ASN1Node base() {
        // The base is taken in DER form, so encode and encodedLength work on the same bytes.
        return obj.toASN1Primitive().toDERPrimitive();
    }

    @Override
    public void encode(Asn1Writer output, boolean withTag) {
        if (parsedContents != null) {
            // Parsed objects re-emit their original class, constructed bit and contents unchanged.
            output.writeIdentifier(tagClass | (parsedConstructed ? 0x20 : 0), tagNo, withTag);
            output.writeLength(parsedContents.length);
            output.write(parsedContents, 0, parsedContents.length);
            return;
        }
        ASN1Node base = base();
        if (explicit) {
            // An explicit tag is always constructed, and its length covers the base's full
            // encoding, including the base's own tag.
            output.writeIdentifier(tagClass | 0x20, tagNo, withTag);
            output.writeLength(base.encodedLength(true));
            base.encode(output.getDerSubStream(), true);
        } else {
            // For an implicit tag, the base's tag is dropped and its constructed bit is carried
            // over to this tag.
            output.writeIdentifier(tagClass | (base.isConstructed() ? 0x20 : 0), tagNo, withTag);
            base.encode(output.getDerSubStream(), false);
        }
    }

    @Override
    public int encodedLength(boolean withTag) {
        // The identifier length depends only on tagNo. The tag class never changes it.
        int tagLength = withTag ? Asn1Writer.getLengthOfIdentifier(tagNo) : 0;
        if (parsedContents != null) {
            return tagLength + Asn1Writer.getLengthOfLength(parsedContents.length) + parsedContents.length;
        }
        ASN1Node base = base();
        if (explicit) {
            int length = base.encodedLength(true);
            return tagLength + Asn1Writer.getLengthOfLength(length) + length;
        }
        // Implicit tagging adds no length octets; the base's own length octets are reused.
        return tagLength + base.encodedLength(false);
    }

    @Override
    public boolean isConstructed() {
        return parsedContents != null ? parsedConstructed : explicit || base().isConstructed();
    }

    private byte[] derEncoding() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Equality and hashCode compare these DER-writer bytes, so two objects are equal exactly
        // when those bytes match.
        encode(new DerWriter(bytes), true);
        return bytes.toByteArray();
    }

    @Override
    public boolean asn1Equals(ASN1Node other) {
        return other instanceof TaggedObject && Arrays.equals(derEncoding(), ((TaggedObject) other).derEncoding());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(derEncoding());
    }

    @Override
    public String toString() {
        return "[" + tagNo + "]" + (obj != null ? obj : "");
    }
}
