package unnamed;

/**
 * A GeneralName-like CHOICE: one name under a context tag ([4] directory names explicit, the
 * others implicit).
 */
public final class NameEntry extends EncodableObject {

    public final TaggedObject tagged;

    public NameEntry(TaggedObject tagged) {
        if (tagged == null) {
            throw new NullPointerException("'tagged' cannot be null");
        }
        this.tagged = tagged;
    }

    public NameEntry(int tagNo, Asn1Convertible name) {
        // Only tag 4, the directory name, is explicit; every other tag is implicit.
        this(new TaggedObject(tagNo == 4, tagNo, name));
    }

    public static NameEntry of(Object obj) {
        // A null passes through as null, and an existing NameEntry is returned unchanged.
        if (obj == null || obj instanceof NameEntry) {
            return (NameEntry) obj;
        }
        return new NameEntry(TaggedObject.getInstance(obj));
    }

    /** The name held explicitly inside another tagged object. */
    public static NameEntry fromTagged(TaggedObject outer) {
        // The inner object is read with explicit tagging.
        return of(outer.readTagged(true, null));
    }

    public int getTagNo() {
        return tagged.tagNo;
    }

    @Override
    public ASN1Node toASN1Primitive() {
        return tagged;
    }
}
