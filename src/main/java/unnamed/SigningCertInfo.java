package unnamed;

import java.math.BigInteger;
import java.util.Enumeration;

public final class SigningCertInfo extends f0
{
    public final ASN1Number hashAlgorithm;
    public final ASN1Number issuerNumber;
    public final ASN1Number serialNumber;
    public final ASN1Number optionalNumber;
    public final IdentifiedNumber optionalRef;
    
    public SigningCertInfo(final ASN1Array asn1Array) {
        IdentifiedNumber optionalRef = null;
        if (asn1Array.size() < 3 || asn1Array.size() > 5) {
            Preconditions2.fail(DpUtils.sizeMessage(asn1Array, new StringBuilder("Bad sequence size: ")));
            throw null;
        }
        final Enumeration elements = asn1Array.elements();
        this.hashAlgorithm = ASN1Number.from(elements.nextElement());
        this.issuerNumber = ASN1Number.from(elements.nextElement());
        this.serialNumber = ASN1Number.from(elements.nextElement());
        Asn1Convertible element;
        if (elements.hasMoreElements()) {
            element = (Asn1Convertible)elements.nextElement();
        }
        else {
            element = null;
        }
        if (element != null && element instanceof ASN1Number) {
            this.optionalNumber = ASN1Number.from(element);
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
        if (element != null) {
            final ASN1Node asn1Primitive = element.toASN1Primitive();
            if (asn1Primitive != null) {
                final ASN1Array pair = ASN1Array.from(asn1Primitive);
                optionalRef = new IdentifiedNumber();
                if (pair.size() != 2) {
                    Preconditions2.fail(DpUtils.sizeMessage(pair, new StringBuilder("Bad sequence size: ")));
                    throw null;
                }
                optionalRef.identifier = ObjectIdentifier.from(pair.elementAt(0));
                optionalRef.number = ASN1Number.from(pair.elementAt(1));
            }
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
            return new SigningCertInfo(ASN1Array.from(o));
        }
        return null;
    }
    
    public final BigInteger getNumber() {
        final ASN1Number optionalNumber = this.optionalNumber;
        if (optionalNumber == null) {
            return null;
        }
        return optionalNumber.value();
    }
    
    @Override
    public final ASN1Node toASN1Primitive() {
        final EncodableList vector = new EncodableList(5);
        vector.append(this.hashAlgorithm);
        vector.append(this.issuerNumber);
        vector.append(this.serialNumber);
        final ASN1Number optionalNumber = this.optionalNumber;
        if (optionalNumber != null) {
            vector.append(optionalNumber);
        }
        final IdentifiedNumber optionalRef = this.optionalRef;
        if (optionalRef != null) {
            vector.append(optionalRef);
        }
        final EncodedSequence sequence = new EncodedSequence(vector);
        sequence.cachedLength = -1;
        return sequence;
    }
}
