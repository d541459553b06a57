/*
 * A tag identifier paired with optional content, read from and written as an ASN.1 sequence of one
 * or two elements.
 */
package unnamed;

public final class DerSequencePair extends EncodableObject {
    public ObjectIdentifier tag;
    public Asn1Convertible content;

    public DerSequencePair(ObjectIdentifier tag, Asn1Convertible content) {
        this.tag = tag;
        this.content = content;
    }

    /**
     * Returns an existing instance as it is and null for null. Other input is read as a sequence:
     * one element gives a tag only, and two give tag and content. Any other size, such as three,
     * logs the size and returns null.
     */
    public static DerSequencePair getInstance(Object object) {
        if (object instanceof DerSequencePair) {
            return (DerSequencePair)object;
        } else {
            if (object != null) {
                ASN1Array sequence = ASN1Array.getInstance(object);
                DerSequencePair result = new DerSequencePair();

                if (sequence.size() >= 1 && sequence.size() <= 2) {
                    result.tag = ObjectIdentifier.from(sequence.getObjectAt(0));

                    if (sequence.size() == 2) {
                        result.content = sequence.getObjectAt(1);
                    } else {
                        result.content = null;
                    }

                    return result;
                }

                CoroutineLog.logError(DpUtils.sizeMessage(sequence, new StringBuilder("Bad sequence size: ")));
            }

            return null;
        }
    }

    @Override
    public final ASN1Node toASN1Primitive() {
        EncodableVector eVector = new EncodableVector(2);
        eVector.add(this.tag);
        // Null content is left out, so a tag-only pair encodes as one element and reads back the
        // same way.
        if (this.content != null) {
            eVector.add(this.content);
        }

        DerSequence sequence = new DerSequence(eVector);
        sequence.contentLength = -1;
        return sequence;
    }

    public DerSequencePair(ObjectIdentifier tag) {
        this.tag = tag;
    }

    public DerSequencePair() {}
}
