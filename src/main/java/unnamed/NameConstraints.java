/*
 * Reads and writes a name-constraints structure made of two optional lists of subtrees, tagged [0]
 * for permitted and [1] for excluded. parse sends each list to parseSubtrees, which turns every
 * element into a Subtree with a base name and an optional minimum and maximum integer.
 * toASN1Primitive rebuilds the same tagged layout from whichever arrays are not null. On a
 * malformed element, the parse methods call Preconditions2.fail and then return null.
 */
package unnamed;

import java.util.Enumeration;

public final class NameConstraints extends EncodableObject {
    /**
     * Stays null when the input has no [0] element, and toASN1Primitive then leaves it out of the
     * output.
     */
    public Subtree[] permittedSubtrees;
    public Subtree[] excludedSubtrees;

    /**
     * The result has one slot per input element. A null element gives a null slot, and an element
     * that is already a Subtree is used as it is.
     */
    public static Subtree[] parseSubtrees(ASN1Array sequence) {
        ASN1Node node;
        int size = sequence.size();
        Subtree[] subtrees = new Subtree[size];
        for (int i = 0; i != size; i++) {
            Asn1Convertible element = sequence.getObjectAt(i);
            Subtree subtree = null;
            if (element != null) {
                if (element instanceof Subtree) {
                    subtree = (Subtree) element;
                } else {
                    ASN1Array fields = ASN1Array.getInstance(element);
                    subtree = new Subtree();
                    subtree.base = NameEntry.of(fields.getObjectAt(0));
                    int fieldCount = fields.size();
                    bounds:
                    if (fieldCount != 1) {
                        Asn1Type integerType = ASN1Integer.TYPE;
                        TaggedObject tagged = null;
                        if (fieldCount != 2) {
                            if (fieldCount != 3) {
                                Preconditions2.fail(DpUtils.sizeMessage(fields, new StringBuilder("Bad sequence size: ")));
                                return null;
                            }
                            TaggedObject minimumTag = TaggedObject.getInstance(fields.getObjectAt(1));
                            if (minimumTag.tagNo != 0) {
                                Preconditions2.fail(DpUtils.prefix(minimumTag.tagNo, "Bad tag number for 'minimum': "));
                                return null;
                            }
                            ViewUtils.checkContextTag(minimumTag);
                            // The tagged content is read as an integer, and checkType confirms its
                            // type before the cast.
                            node = minimumTag.readTagged(false, integerType);
                            integerType.checkType(node);
                            subtree.minimum = (ASN1Integer) node;
                            tagged = TaggedObject.getInstance(fields.getObjectAt(2));
                            if (tagged.tagNo != 1) {
                                Preconditions2.fail(DpUtils.prefix(tagged.tagNo, "Bad tag number for 'maximum': "));
                                return null;
                            }
                        } else {
                            TaggedObject onlyTag = TaggedObject.getInstance(fields.getObjectAt(1));
                            int tagNo = onlyTag.tagNo;
                            if (tagNo == 0) {
                                ViewUtils.checkContextTag(onlyTag);
                                node = onlyTag.readTagged(false, integerType);
                                integerType.checkType(node);
                                subtree.minimum = (ASN1Integer) node;
                                // A lone [0] bound skips the maximum read below, so maximum is
                                // left unset.
                                break bounds;
                            } else if (tagNo != 1) {
                                Preconditions2.fail(DpUtils.prefix(onlyTag.tagNo, "Bad tag number: "));
                                return null;
                            } else {
                                // For example, the fields base and [1] 5 give fieldCount 2 and
                                // tagNo 1, so execution falls through to the shared maximum read
                                // and minimum is left unset.
                                tagged = onlyTag;
                            }
                        }
                        // This shared tail reads the maximum both for a lone [1] bound and for the
                        // second bound of a three-field sequence.
                        ViewUtils.checkContextTag(tagged);
                        node = tagged.readTagged(false, integerType);
                        integerType.checkType(node);
                        subtree.maximum = (ASN1Integer) node;
                    }
                }
            }
            subtrees[i] = subtree;
        }
        return subtrees;
    }

    public static NameConstraints parse(ASN1Array sequence) {
        ASN1Array fields = ASN1Array.getInstance(sequence);
        NameConstraints nameConstraints = new NameConstraints();
        Enumeration objects = fields.getObjects();
        // Elements can come in any order. If a tag appears twice, the later list replaces the
        // earlier one, and a missing tag leaves its field null.
        while (objects.hasMoreElements()) {
            TaggedObject tagged = TaggedObject.getInstance(objects.nextElement());
            int tagNo = tagged.tagNo;
            ASN1Node node = null;
            Asn1Type sequenceType = ASN1Array.TYPE;
            if (tagNo != 0) {
                if (tagNo != 1) {
                    // Any tag other than 0 or 1 stops parsing of the whole structure.
                    Preconditions2.fail(DpUtils.prefix(tagged.tagNo, "Unknown tag encountered: "));
                    return null;
                }
                ViewUtils.checkContextTag(tagged);
                node = tagged.readTagged(false, sequenceType);
                sequenceType.checkType(node);
                nameConstraints.excludedSubtrees = parseSubtrees((ASN1Array) node);
            } else {
                ViewUtils.checkContextTag(tagged);
                node = tagged.readTagged(false, sequenceType);
                sequenceType.checkType(node);
                nameConstraints.permittedSubtrees = parseSubtrees((ASN1Array) node);
            }
        }
        return nameConstraints;
    }

    @Override
    public final ASN1Node toASN1Primitive() {
        EncodableVector vector = new EncodableVector(2);
        Subtree[] permitted = this.permittedSubtrees;
        if (permitted != null) {
            // Permitted is always written before excluded, whatever order the input had, and an
            // empty part is omitted rather than written as an empty list.
            vector.add(new TaggedObject(false, 0, new DerSequence(permitted)));
        }
        Subtree[] excluded = this.excludedSubtrees;
        if (excluded != null) {
            vector.add(new TaggedObject(false, 1, new DerSequence(excluded)));
        }
        DerSequence derSequence = new DerSequence(vector);
        derSequence.contentLength = -1;
        return derSequence;
    }
}
