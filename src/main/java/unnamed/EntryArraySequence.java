/*
 * Wraps an ASN.1 sequence and converts its elements to TaggedEntry objects; toASN1Primitive
 * returns the wrapped sequence unchanged.
 */
package unnamed;

import java.util.Enumeration;

public final class EntryArraySequence extends EncodableObject {

    public ASN1Array entries;

    /**
     * Fills one array slot per element, in sequence order; null elements stay null.
     */
    public final TaggedEntry[] parseEntries() {
        ASN1Array derSequence = this.entries;
        TaggedEntry[] entryArr = new TaggedEntry[derSequence.size()];
        Enumeration elements = derSequence.getObjects();
        int entryIndex = 0;
        while (elements.hasMoreElements()) {
            int entryIndex2 = entryIndex + 1;
            Object derObject = elements.nextElement();
            TaggedEntry entry = null;
            if (derObject == null || (derObject instanceof TaggedEntry)) {
                entry = (TaggedEntry) derObject;
            } else if (derObject instanceof TaggedObject) {
                TaggedObject instance = (TaggedObject) derObject;
                int tagNo = instance.tagNo;
                entry = new TaggedEntry();
                if (tagNo == 0) {
                    entry.primary = NameEntry.fromTagged(instance);
                } else if (tagNo == 1) {
                    entry.secondary = NameEntry.fromTagged(instance);
                } else {
                    Preconditions2.fail(DpUtils.prefix(tagNo, "unknown tag: "));
                    return null;
                }
            } else {
                // Any element that is not null, a TaggedEntry or a TaggedObject is rejected with
                // an error that names its class.
                ServiceFactory.throwIllegalArgumentWith("unknown object in factory: ", derObject.getClass());
                return null;
            }
            entryArr[entryIndex] = entry;
            entryIndex = entryIndex2;
        }
        return entryArr;
    }

    @Override
    public final ASN1Node toASN1Primitive() {
        return this.entries;
    }
}
