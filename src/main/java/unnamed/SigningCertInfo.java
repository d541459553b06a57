/*
 * Parses and re-encodes an ASN.1 sequence of three to five elements: three required integers, then
 * an optional integer and an optional two-item sequence holding an object identifier and an
 * integer. The constructor reads the elements in order and decides which optional parts are
 * present by their type. toASN1Primitive writes the parts back in the same order inside a DER
 * sequence, leaving out absent ones. fromObject returns an existing instance unchanged, parses
 * anything ASN1Array.getInstance accepts, and maps null to null.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Enumeration;

public final class SigningCertInfo extends EncodableObject
{
    public final ASN1Integer hashAlgorithm;
    public final ASN1Integer issuerNumber;
    public final ASN1Integer serialNumber;
    public final ASN1Integer optionalNumber;
    public final IdentifiedNumber optionalRef;
    
    public SigningCertInfo(final ASN1Array asn1Array) {
        IdentifiedNumber optionalRef = null;
        // Sizes outside 3..5 are rejected before any element is read.
        if (asn1Array.size() < 3 || asn1Array.size() > 5) {
            Preconditions2.fail(DpUtils.sizeMessage(asn1Array, new StringBuilder("Bad sequence size: ")));
            throw null;
        }
        final Enumeration elements = asn1Array.getObjects();
        this.hashAlgorithm = ASN1Integer.from(elements.nextElement());
        this.issuerNumber = ASN1Integer.from(elements.nextElement());
        this.serialNumber = ASN1Integer.from(elements.nextElement());
        Asn1Convertible element;
        // A fourth element, if present, becomes optionalNumber only when it is an ASN1Integer.
        // Otherwise it stays in element for the reference check below.
        if (elements.hasMoreElements()) {
            element = (Asn1Convertible)elements.nextElement();
        }
        else {
            element = null;
        }
        if (element != null && element instanceof ASN1Integer) {
            this.optionalNumber = ASN1Integer.from(element);
            if (elements.hasMoreElements()) {
                element = (Asn1Convertible)elements.nextElement();
            }
            else {
                element = null;
            }
        }
        else {
            this.optionalNumber = null;
        }
        // Whatever element remains is parsed as the reference pair, which must hold exactly two
        // items: an object identifier, then an integer.
        if (element != null) {
            final ASN1Node asn1Primitive = element.toASN1Primitive();
            if (asn1Primitive != null) {
                final ASN1Array pair = ASN1Array.getInstance(asn1Primitive);
                optionalRef = new IdentifiedNumber();
                if (pair.size() != 2) {
                    Preconditions2.fail(DpUtils.sizeMessage(pair, new StringBuilder("Bad sequence size: ")));
                    throw null;
                }
                optionalRef.identifier = ObjectIdentifier.from(pair.getObjectAt(0));
                optionalRef.number = ASN1Integer.from(pair.getObjectAt(1));
            }
            // optionalRef stays null when the element's primitive form is null.
            this.optionalRef = optionalRef;
            return;
        }
        this.optionalRef = null;
    }
    
    public static SigningCertInfo fromObject(final Object o) {
        if (o instanceof SigningCertInfo) {
            return (SigningCertInfo)o;
        }
        if (o != null) {
            return new SigningCertInfo(ASN1Array.getInstance(o));
        }
        // A null input yields null instead of throwing.
        return null;
    }
    
    /**
     * Returns the optional integer as a BigInteger, or null when it was absent.
     */
    public final BigInteger getNumber() {
        final ASN1Integer optionalNumber = this.optionalNumber;
        if (optionalNumber == null) {
            return null;
        }
        return optionalNumber.toBigInteger();
    }
    
    @Override
    public final ASN1Node toASN1Primitive() {
        // A capacity of 5 matches the largest sequence the constructor accepts.
        final EncodableVector vector = new EncodableVector(5);
        vector.add(this.hashAlgorithm);
        vector.add(this.issuerNumber);
        vector.add(this.serialNumber);
        final ASN1Integer optionalNumber = this.optionalNumber;
        if (optionalNumber != null) {
            vector.add(optionalNumber);
        }
        final IdentifiedNumber optionalRef = this.optionalRef;
        if (optionalRef != null) {
            vector.add(optionalRef);
        }
        final DerSequence sequence = new DerSequence(vector);
        sequence.contentLength = -1;
        return sequence;
    }
}
