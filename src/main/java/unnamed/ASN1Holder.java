package unnamed;

/**
 * Wraps a single value and returns it as its primitive form.
 */
public final class ASN1Holder extends EncodableObject {

    public ASN1Node value;

    /** Holds the primitive form of the given object; null gives null. */
    public static ASN1Holder from(Object obj) {
        if (obj == null || obj instanceof ASN1Holder) {
            return (ASN1Holder) obj;
        }
        ASN1Holder holder = new ASN1Holder();
        if (obj instanceof Asn1Convertible) {
            holder.value = ((Asn1Convertible) obj).toASN1Primitive();
        } else if (obj instanceof byte[]) {
            holder.value = ASN1Node.parse((byte[]) obj);
        } else {
            throw new IllegalArgumentException("unknown object in factory: " + obj.getClass().getName());
        }
        return holder;
    }

    /**
     * Returns the stored value unchanged; null if it was never set.
     */
    @Override
    public final ASN1Node toASN1Primitive() {
        return value;
    }

}
