/*
 * Holds an RSA modulus and the public and private exponents as ASN.1 integers and encodes them as
 * a DER sequence.
 */
package unnamed;

import java.math.BigInteger;

public final class RsaPrivateKeyStructure extends EncodableObject {
    public final ASN1Integer modulus;
    public final ASN1Integer publicExponent;
    public final ASN1Integer privateExponent;

    public RsaPrivateKeyStructure(BigInteger bigInteger, BigInteger bigInteger2, BigInteger bigInteger3) {
        this.modulus = new ASN1Integer(bigInteger);
        this.publicExponent = new ASN1Integer(bigInteger2);
        this.privateExponent = new ASN1Integer(bigInteger3);
    }

    @Override // unnamed.ASN1Encodable
    public final ASN1Node toASN1Primitive() {
        EncodableVector aSN1EncodableVector = new EncodableVector(4);
        aSN1EncodableVector.add(new ASN1Integer(1024L));
        aSN1EncodableVector.add(this.modulus);
        aSN1EncodableVector.add(this.publicExponent);
        aSN1EncodableVector.add(this.privateExponent);
        DerSequence sequence = new DerSequence(aSN1EncodableVector);
        sequence.contentLength = -1;
        return sequence;
    }
}
