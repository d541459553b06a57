/*
 * Encodes a collection of ASN.1 elements under identifier 49 and caches the sum of the elements'
 * encoded lengths in encodedLength, where -1 means not yet computed. getContentLength works that
 * sum out once on demand. encode either fills it during a single pass or reuses it, and
 * encodedLength(boolean) derives the full size from it.
 */
package unnamed;

/**
 * ASN.1 SET (tag 49) that caches the length of its encoded contents.
 */
public final class EncodableSequence extends SequenceBase {
    public int encodedLength;

    public EncodableSequence(final Asn1Convertible[] array) {
        super(false, array);
        encodedLength = -1;
    }

    public EncodableSequence(){
    }

    public EncodableSequence(final EncodableVector input, final boolean isParsing) {
        super(input, isParsing);
        encodedLength = -1;
    }

    public EncodableSequence(final Asn1Convertible[] array, final Asn1Convertible[] array2) {
        super(array, array2);
        encodedLength = -1;
    }

    public final int getContentLength() {
        if (encodedLength < 0) {
            int length = 0;
            for (final Asn1Convertible asn1Convertible : elements) {
                // For example, two elements whose DER encodings take 3 and 5 bytes give a cached
                // content length of 8.
                length += asn1Convertible.toASN1Primitive().toDERPrimitive().encodedLength(true);
            }
            encodedLength = length;
        }
        return encodedLength;
    }

    @Override
    public final void encode(final Asn1Writer preferenceHolder, final boolean isParsing) {
        preferenceHolder.writeIdentifier(49, isParsing);
        final DerWriter collectionEncoder = preferenceHolder.getCollectionEncoder();
        final Asn1Convertible[] elements = this.elements;
        final int length = elements.length;
        // When the length is not yet known and there are at most 16 elements, each element is
        // converted to DER once and kept in an array, so summing the lengths and writing the
        // elements share the same conversions.
        if (this.encodedLength < 0 && length <= 16) {
            final ASN1Node[] array = new ASN1Node[length];
            int n = 0;
            for (int i = 0; i < length; ++i) {
                final ASN1Node node = elements[i].toASN1Primitive().toDERPrimitive();
                final ASN1Node asn1Node = node;
                array[i] = asn1Node;
                n += asn1Node.encodedLength(true);
            }
            final ASN1Node[] array2 = array;
            this.encodedLength = n;
            // The length has to be written before the contents, so every element's length is
            // summed before any element is written.
            preferenceHolder.writeLength(n);
            for (int j = 0; j < length; ++j) {
                collectionEncoder.writeNode(array2[j]);
            }
            return;
        }
        preferenceHolder.writeLength(this.getContentLength());
        for (int k = 0; k < length; ++k) {
            collectionEncoder.writeNode(elements[k].toASN1Primitive());
        }
    }

    @Override
    public final int encodedLength(final boolean b) {
        return Asn1Writer.getLengthOfEncoding(this.getContentLength(), b);
    }

    @Override
    public final ASN1Node toDERPrimitive() {
        return this;
    }
}
