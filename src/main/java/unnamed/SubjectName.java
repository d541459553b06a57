package unnamed;

/**
 * A distinguished name: the sequence of its relative distinguished names.
 */
public final class SubjectName extends EncodableObject {

    public final ASN1Array rdns;

    public SubjectName(ASN1Array rdns) {
        if (rdns == null) {
            throw new NullPointerException("'rdns' cannot be null");
        }
        this.rdns = rdns;
    }

    public static SubjectName getInstance(Object obj) {
        // Null gives null, and a SubjectName is returned as is; anything else is parsed as a
        // sequence.
        if (obj == null || obj instanceof SubjectName) {
            return (SubjectName) obj;
        }
        return new SubjectName(ASN1Array.getInstance(obj));
    }

    @Override
    public ASN1Node toASN1Primitive() {
        // Encodes as the RDN sequence itself, with no wrapper.
        return rdns;
    }
}
