package unnamed;

public final class DerSequencePair extends f0 {
    public EditorHost tag;
    public Asn1Convertible content;

    public DerSequencePair(EditorHost tag, Asn1Convertible content) {
        this.tag = tag;
        this.content = content;
    }

    /**
     * Accepts an existing instance as is, or a sequence of one or two elements: a tag and an
     * optional content.
     */
    public static DerSequencePair getInstance(Object object) {
        if (object instanceof DerSequencePair) {
            return (DerSequencePair)object;
        } else {
            if (object != null) {
                ASN1Array sequence = ASN1Array.fromObject(object);
                DerSequencePair result = new DerSequencePair();

                if (sequence.size() >= 1 && sequence.size() <= 2) {
                    result.tag = EditorHost.fromObject(sequence.getElement(0));

                    if (sequence.size() == 2) {
                        result.content = sequence.getElement(1);
                    } else {
                        result.content = null;
                    }

                    return result;
                }

                // Sequences of any other size are logged and yield null, as does a null input.
                CoroutineLog.logError(DpUtils.buildMessage(sequence, new StringBuilder("Bad sequence size: ")));
            }

            return null;
        }
    }

    @Override
    public final ASN1Node toASN1Primitive() {
        h eVector = new h(2);
        eVector.f(this.tag);
        // Content is left out when null, so the encoded form matches the one-element input that
        // getInstance accepts.
        if (this.content != null) {
            eVector.f(this.content);
        }

        qk0 sequence = new qk0(eVector);
        sequence.d = -1;
        return sequence;
    }

    public DerSequencePair(EditorHost tag) {
        this.tag = tag;
    }

    public DerSequencePair() {}
}
