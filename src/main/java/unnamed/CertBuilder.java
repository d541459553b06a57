/*
 * Callers assign the public fields directly; build checks the mandatory ones and passes all of
 * them unchanged to a new CertTemplate, with the version fixed.
 */
package unnamed;

/**
 * Collects the fields of an X.509 ScrollToPositionArguments TBSCertificate and builds it.
 */
public final class CertBuilder {

    /**
     * Integer 2 is the encoded value for an X.509 version 3 certificate.
     */
    public final ASN1Integer version = new ASN1Integer(2L);
    public ASN1Integer serialNumber;
    public DerSequencePair signature;
    public SubjectName issuer;
    public ValidityPeriod validity;
    public SubjectName subject;
    public PublicKeyInfo subjectPublicKeyInfo;
    public ExtensionSet extensions;
    public boolean altNameCritical;

    public CertTemplate build() {
        // subject may be null only when altNameCritical is set; extensions are optional.
        if (serialNumber == null || signature == null || issuer == null || validity == null
                || (subject == null && !altNameCritical) || subjectPublicKeyInfo == null) {
            throw new IllegalStateException("not all mandatory fields set in V3 TBScertificate generator");
        }
        return new CertTemplate(version, serialNumber, signature, issuer, validity, subject, subjectPublicKeyInfo, extensions);
    }
}
