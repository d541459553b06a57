package unnamed;

/** Digest OIDs: SHA-256 (standard), SHAKE256 (alternate) and SHA-1 (the PKCS#1 default). */
public final class DigestIds {
    public static final ObjectIdentifier standard = new ObjectIdentifier("2.16.840.1.101.3.4.2.1");
    /**
     * Same NIST arc as SHA-256; the final arc 12 selects SHAKE256.
     */
    public static final ObjectIdentifier alternate = new ObjectIdentifier("2.16.840.1.101.3.4.2.12");
    public static final ObjectIdentifier DEFAULT = new ObjectIdentifier("1.3.14.3.2.26");

    private DigestIds() {}
}
