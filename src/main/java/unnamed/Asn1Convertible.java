package unnamed;

/**
 * Implemented by objects that can produce their ASN.1 node form.
 */
public interface Asn1Convertible {
    ASN1Node toASN1Primitive();
}
