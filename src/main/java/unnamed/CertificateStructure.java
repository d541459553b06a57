/*
 * Parses and re-encodes a signed certificate-like structure: a three-element ASN.1 sequence of an
 * info block, a signature algorithm and a signature bit string. getInstance accepts an info object
 * that is already typed, or decodes it from a sequence of 6 to 9 elements that includes a nested
 * two-element validity period. toASN1Primitive writes the three parts back in the same order.
 */
package unnamed;

public final class CertificateStructure extends EncodableObject {

    public DerSequencePair signatureAlgorithm;
    public AttributeCertInfo tbsCertificate;
    public BitStringValue signatureValue;

    /**
     * Returns null for null input; on a wrong element count it passes a message with the size to
     * Preconditions2.fail and returns null if that call returns.
     */
    public static CertificateStructure getInstance(ASN1Node obj) {
        if (obj != null) {
            ASN1Array seq = ASN1Array.getInstance(obj);
            CertificateStructure result = new CertificateStructure();
            if ((seq.size() == 3) == false) {
                Preconditions2.fail(DpUtils.sizeMessage(seq, new StringBuilder("Bad sequence size: ")));
                return null;
            }
            Asn1Convertible asn1Object = seq.getObjectAt(0);
            AttributeCertInfo tbsCertificate = null;
            if (asn1Object instanceof AttributeCertInfo) {
                tbsCertificate = (AttributeCertInfo) asn1Object;
            } else if (asn1Object != null) {
                ASN1Array infoSeq = ASN1Array.getInstance(asn1Object);
                tbsCertificate = new AttributeCertInfo();
                // Nine leaves room for the optional version, the six fixed fields and two trailing
                // optional fields.
                if (infoSeq.size() < 6 || infoSeq.size() > 9) {
                    Preconditions2.fail(DpUtils.sizeMessage(infoSeq, new StringBuilder("Bad sequence size: ")));
                    return null;
                }
                // The version field is optional and defaults to 0.
                int start;
                // A leading INTEGER shifts every later index by one: with a version, holder is
                // read at 1 and attributes at 6; without one, holder is read at 0 and attributes
                // at 5.
                if (infoSeq.getObjectAt(0) instanceof ASN1Integer) {
                    tbsCertificate.version = ASN1Integer.from(infoSeq.getObjectAt(0));
                    start = 1;
                } else {
                    tbsCertificate.version = new ASN1Integer(0L);
                    start = 0;
                }
                tbsCertificate.holder = ASN1Holder.from(infoSeq.getObjectAt(start));
                tbsCertificate.issuer = ASN1Holder.from(infoSeq.getObjectAt(start + 1));
                tbsCertificate.signature = DerSequencePair.getInstance(infoSeq.getObjectAt(start + 2));
                tbsCertificate.serialNumber = ASN1Integer.from(infoSeq.getObjectAt(start + 3));
                Asn1Convertible periodObject = infoSeq.getObjectAt(start + 4);
                ValidityPeriod validityPeriod = null;
                // A validity period that is already typed is used as is; otherwise it is decoded
                // from a sequence of exactly two times, and a null element leaves it null.
                if (periodObject instanceof ValidityPeriod) {
                    validityPeriod = (ValidityPeriod) periodObject;
                } else if (periodObject != null) {
                    ASN1Array periodSeq = ASN1Array.getInstance(periodObject);
                    validityPeriod = new ValidityPeriod();
                    if (periodSeq.size() != 2) {
                        Preconditions2.fail(DpUtils.sizeMessage(periodSeq, new StringBuilder("Bad sequence size: ")));
                        return null;
                    }
                    validityPeriod.notBefore = GeneralizedTimeValue.from(periodSeq.getObjectAt(0));
                    validityPeriod.notAfter = GeneralizedTimeValue.from(periodSeq.getObjectAt(1));
                }
                tbsCertificate.validityPeriod = validityPeriod;
                tbsCertificate.attributes = ASN1Array.getInstance(infoSeq.getObjectAt(start + 5));
                // Optional trailing fields: issuer unique id and extensions.
                for (int i = start + 6; i < infoSeq.size(); i++) {
                    // Trailing fields are told apart by type, not position; unrecognised types are
                    // skipped, and a later match overwrites an earlier one. For example, with no
                    // version and 8 elements, indexes 6 and 7 are examined.
                    Asn1Convertible field = infoSeq.getObjectAt(i);
                    if (field instanceof BitStringValue) {
                        tbsCertificate.issuerUniqueId = BitStringValue.from(infoSeq.getObjectAt(i));
                    } else if (field instanceof ASN1Array || field instanceof ExtensionSet) {
                        tbsCertificate.extensions = ExtensionSet.from(infoSeq.getObjectAt(i));
                    }
                }
            }
            result.tbsCertificate = tbsCertificate;
            result.signatureAlgorithm = DerSequencePair.getInstance(seq.getObjectAt(1));
            result.signatureValue = BitStringValue.from(seq.getObjectAt(2));
            return result;
        }
        return null;
    }

    @Override
    public final ASN1Node toASN1Primitive() {
        // The order must mirror the indexes read in getInstance, so a round trip keeps each part
        // in place.
        EncodableVector v = new EncodableVector(3);
        v.add(this.tbsCertificate);
        v.add(this.signatureAlgorithm);
        v.add(this.signatureValue);
        DerSequence sequence = new DerSequence(v);
        sequence.contentLength = -1;
        return sequence;
    }
}
