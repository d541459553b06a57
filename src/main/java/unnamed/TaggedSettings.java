/*
 * Models an ASN.1 sequence of four optional, explicitly tagged fields: [0] algorithm, [1] outer
 * algorithm, [2] length and [3] mode. Each has a default: the two algorithm pairs, 20 for length
 * and 1 for mode. Parsing starts from the defaults and overrides only the tags present. Encoding
 * writes only the fields that differ from their defaults, so a round trip keeps the values while
 * leaving defaults implicit.
 */
package unnamed;

public final class TaggedSettings extends EncodableObject {
    public static final DerSequencePair DEFAULT_ALGORITHM = new DerSequencePair(DigestIds.DEFAULT, NullNode.INSTANCE);
    /**
     * The outer default nests DEFAULT_ALGORITHM as its parameter, so the two defaults are built in
     * this order.
     */
    public static final DerSequencePair DEFAULT_OUTER_ALGORITHM = new DerSequencePair(WrapperIds.DEFAULT, DEFAULT_ALGORITHM);
    public static final ASN1Integer DEFAULT_LENGTH = new ASN1Integer(20L);
    public static final ASN1Integer DEFAULT_MODE = new ASN1Integer(1L);
    public DerSequencePair algorithm;
    public DerSequencePair outerAlgorithm;
    public ASN1Integer length;
    public ASN1Integer mode;

    public TaggedSettings(DerSequencePair algorithm, DerSequencePair outerAlgorithm, ASN1Integer length, ASN1Integer mode) {
        this.algorithm = algorithm;
        this.outerAlgorithm = outerAlgorithm;
        this.length = length;
        this.mode = mode;
    }

    /**
     * An existing TaggedSettings is returned unchanged and null gives null. Anything else is read
     * as a sequence whose elements must each be tagged. For example, a sequence holding only [2]
     * INTEGER 32 gives length 32 with the other three fields at their defaults.
     */
    public static TaggedSettings fromObject(Object o) {
        if (o instanceof TaggedSettings) {
            return (TaggedSettings) o;
        }

        if (o != null) {
            ASN1Array seq = ASN1Array.getInstance(o);
            TaggedSettings result = new TaggedSettings();
            result.algorithm = DEFAULT_ALGORITHM;
            result.outerAlgorithm = DEFAULT_OUTER_ALGORITHM;
            result.length = DEFAULT_LENGTH;
            result.mode = DEFAULT_MODE;

            for (int i = 0; i != seq.size(); i++) {
                TaggedObject entry = (TaggedObject) seq.getObjectAt(i);
                switch (entry.tagNo) {
                    case 0: {
                        // Tags 0 and 1 are read with explicit tagging (true) and turned into
                        // DerSequencePair values.
                        result.algorithm = DerSequencePair.getInstance((ASN1Array) ASN1Array.TYPE.fromTagged(entry, true));
                        break;
                    }
                    case 1: {
                        result.outerAlgorithm = DerSequencePair.getInstance((ASN1Array) ASN1Array.TYPE.fromTagged(entry, true));
                        break;
                    }
                    case 2: {
                        // Tags 2 and 3 first pass checkContextTag, then are read explicitly as
                        // integers and type-checked before the cast.
                        ViewUtils.checkContextTag(entry);
                        ASN1Node node = entry.readTagged(true, ASN1Integer.TYPE);
                        ASN1Integer.TYPE.checkType(node);
                        result.length = (ASN1Integer) node;
                        break;
                    }
                    case 3: {
                        ViewUtils.checkContextTag(entry);
                        ASN1Node node = entry.readTagged(true, ASN1Integer.TYPE);
                        ASN1Integer.TYPE.checkType(node);
                        result.mode = (ASN1Integer) node;
                        break;
                    }
                    default: {
                        // Any tag number other than 0 through 3 goes to fail; if that returns,
                        // null is returned and fields read so far are discarded.
                        Preconditions2.fail("unknown tag");
                        return null;
                    }
                }
            }
            return result;
        }

        return null;
    }

    @Override
    public final ASN1Node toASN1Primitive() {
        ASN1Node mode = this.mode;
        ASN1Node length = this.length;
        EncodableObject outer = this.outerAlgorithm;
        EncodableVector vector = new EncodableVector(4);

        EncodableObject algorithm = this.algorithm;
        // The algorithm pairs are compared with equals and the integers with sameAs. A field equal
        // to its default is left out. Tags are added in 0 to 3 order, and an all-default object
        // encodes as an empty sequence.
        if (!algorithm.equals(DEFAULT_ALGORITHM)) {
            vector.add(new TaggedObject(true, 0, algorithm));
        }

        if (!outer.equals(DEFAULT_OUTER_ALGORITHM)) {
            vector.add(new TaggedObject(true, 1, outer));
        }

        if (!length.sameAs(DEFAULT_LENGTH)) {
            vector.add(new TaggedObject(true, 2, length));
        }

        if (!mode.sameAs(DEFAULT_MODE)) {
            vector.add(new TaggedObject(true, 3, mode));
        }

        DerSequence sequence = new DerSequence(vector);
        sequence.contentLength = -1;
        return sequence;
    }

    /**
     * The no-argument constructor leaves every field null; fromObject sets the defaults before
     * reading any tags.
     */
    public TaggedSettings() {}
}
