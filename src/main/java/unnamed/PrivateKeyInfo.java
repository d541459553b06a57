/*
 * Builds an ASN.1 sequence from a version, a required payload sequence and optional extensions.
 * toASN1Primitive adds the version as explicit tag 0 only if it differs from the default 0. It
 * always adds the payload, and it adds the extensions as explicit tag 2 when they are non-null.
 */
package unnamed;

public final class PrivateKeyInfo extends EncodableObject {
    public static final ASN1Integer DEFAULT_VERSION = new ASN1Integer(0L);
    public final ASN1Integer defaultVersion = DEFAULT_VERSION;
    public final DerSequence payload;
    public final ExtensionSet extensions;

    public PrivateKeyInfo(DerSequence algorithm, ExtensionSet key) {
        this.payload = algorithm;
        this.extensions = key;
    }

    @Override
    public final ASN1Node toASN1Primitive() {
        // 4 is only an initial capacity; at most three elements are added.
        EncodableVector asn1EncodableVector = new EncodableVector(4);
        if (!this.defaultVersion.sameAs(DEFAULT_VERSION)) {
            asn1EncodableVector.add(new TaggedObject(true, 0, this.defaultVersion));
        }
        asn1EncodableVector.add(this.payload);
        ExtensionSet extensions = this.extensions;
        if (extensions != null) {
            asn1EncodableVector.add(new TaggedObject(true, 2, extensions));
        }
        DerSequence sequence = new DerSequence(asn1EncodableVector);
        sequence.contentLength = -1;
        return sequence;
    }
}
