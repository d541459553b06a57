/*
 * DER form of an ASN.1 sequence. It writes its identifier, then the total length of its contents,
 * then each element converted to DER. contentLength caches that content length, with -1 meaning
 * not yet computed. Both getEncodedLength and encode can fill the cache. The cache is never
 * cleared, so it reflects the elements as they were when first measured.
 */
package unnamed;

public final class DerSequence extends ASN1Array {
    public int contentLength;

    public DerSequence(Asn1Convertible first, Asn1Convertible second) {
        super(first, second);
        this.contentLength = -1;
    }

    /**
     * The int argument is not used; this builds the same sequence as the two-argument constructor.
     */
    public DerSequence(Asn1Convertible first, Asn1Convertible second, int ignored) {
        super(first, second);
        this.contentLength = -1;
    }

    public DerSequence(Asn1Convertible[] inits, int start) {
        super(inits, start);
        this.contentLength = -1;
    }

    @Override
    public void encode(Asn1Writer encoder, boolean withTag) {
        // The identifier goes out before the length because DER orders each item as identifier,
        // length, contents.
        encoder.writeIdentifier(48, withTag);
        DerWriter contentsEncoder = encoder.getDerSubStream();
        int total = 0;
        int fieldCount = this.elements.length;
        // With a cached length, or with more than 16 elements, the length comes from
        // getEncodedLength. Each element is then converted again while writing, so no temporary
        // array is allocated.
        if (this.contentLength >= 0 || fieldCount > 16) {
            encoder.writeLength(getEncodedLength());
            int i = 0;
            while (i < fieldCount) {
                this.elements[i].toASN1Primitive().toDERPrimitive().encode(contentsEncoder, true);
                i++;
            }
            return;
        }
        // Small sequences convert each element once and cache the total length.
        ASN1Node[] arr = new ASN1Node[fieldCount];
        int i2 = 0;
        while (i2 < fieldCount) {
            ASN1Node node = this.elements[i2].toASN1Primitive().toDERPrimitive();
            arr[i2] = node;
            total += node.encodedLength(true);
            i2++;
        }
        // The length must be written before any element bytes. Caching it here lets later length
        // queries skip the walk over the elements.
        this.contentLength = total;
        encoder.writeLength(total);
        for (int i3 = 0; i3 < fieldCount; i3++) {
            arr[i3].encode(contentsEncoder, true);
        }
    }

    /**
     * Returns the byte length of the contents only, without this sequence's own identifier and
     * length octets. For example, two elements of 3 and 5 bytes (each including its tag) give 8.
     */
    public int getEncodedLength() {
        if (this.contentLength < 0) {
            int count = this.elements.length;
            int sum = 0;
            for (int i = 0; i < count; i++) {
                sum += this.elements[i].toASN1Primitive().toDERPrimitive().encodedLength(true);
            }
            this.contentLength = sum;
        }
        return this.contentLength;
    }

    @Override
    public int encodedLength(boolean withTag) {
        // Asn1Writer adds the size of the identifier and length octets around the content length.
        return Asn1Writer.getLengthOfEncoding(getEncodedLength(), withTag);
    }

    public DerSequence() {
        this.contentLength = -1;
    }

    public DerSequence(Asn1Convertible element) {
        super(element);
        this.contentLength = -1;
    }

    public DerSequence(EncodableVector vector) {
        super(vector);
        this.contentLength = -1;
    }

    public DerSequence(Asn1Convertible[] inits) {
        super(inits);
        this.contentLength = -1;
    }

    @Override
    public BitStringValue toDLObject() {
        return BitStringValue.flatten(getBitStrings());
    }

    @Override
    public SequenceExternal toDERObject() {
        return new SequenceExternal(this);
    }

    @Override
    public ASN1OctetString toBERObject() {
        return ASN1OctetString.flatten(getOctetStrings());
    }

    @Override
    public ASN1Node toDERPrimitive() {
        return this;
    }

    @Override
    public ASN1Node toPrimitive() {
        return this;
    }

    @Override
    public SequenceBase toEncodableIterator() {
        return new EncodableSequence(this.elements);
    }
}
