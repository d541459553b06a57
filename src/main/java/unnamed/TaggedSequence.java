/*
 * ASN.1 object made of an algorithm identifier and an ordered array of attribute entries. It is
 * built by parsing a two-element sequence or from given parts. It encodes back as a sequence of
 * the algorithm and a nested sequence of entries.
 */
package unnamed;

public final class TaggedSequence extends EncodableObject {

    public final DerSequencePair algorithm;
    public final AttributeEntry[] items;

    /**
     * Returns an existing instance as is, parses any other non-null object as a sequence, and maps
     * null to null.
     */
    public static TaggedSequence getInstance(Object obj) {
        if (obj instanceof TaggedSequence) {
            return (TaggedSequence) obj;
        }
        if (obj != null) {
            return new TaggedSequence(ASN1Array.getInstance(obj));
        }
        return null;
    }

    public TaggedSequence(ASN1Array sequence) {
        this.algorithm = DerSequencePair.getInstance(sequence.getObjectAt(0));
        ASN1Array entries = ASN1Array.getInstance(sequence.getObjectAt(1));
        this.items = new AttributeEntry[entries.size()];
        for (int i = 0; i != this.items.length; i++) {
            this.items[i] = AttributeEntry.getInstance(entries.getObjectAt(i));
        }
    }

    public TaggedSequence(DerSequencePair algorithmIdentifier, AttributeEntry[] certEncodeds) {
        this.algorithm = algorithmIdentifier;
        // Copies into a new array, so later changes to the caller's array do not alter items,
        // while the entries themselves are shared.
        this.items = new AttributeEntry[certEncodeds.length];
        System.arraycopy(certEncodeds, 0, this.items, 0, certEncodeds.length);
    }

    @Override
    public final ASN1Node toASN1Primitive() {
        DerSequence itemSet = new DerSequence(items);
        DerSequence sequence = new DerSequence(algorithm, itemSet, 0);
        sequence.contentLength = -1;
        return sequence;
    }
}
