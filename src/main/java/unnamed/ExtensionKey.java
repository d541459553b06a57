package unnamed;

/**
 * A certificate extension: OID, criticality and encoded value. The LISTED OIDs (subject and issuer
 * alternative names, subject directory attributes, certificate issuer) may occur more than once.
 */
public final class ExtensionKey {
    /**
     * Same identifier as Extension.subjectAlternativeName.
     */
    public static final ObjectIdentifier LISTED_FIRST = new ObjectIdentifier("2.5.29.17");
    public static final ObjectIdentifier LISTED_SECOND = new ObjectIdentifier("2.5.29.18");
    public static final ObjectIdentifier LISTED_THIRD = new ObjectIdentifier("2.5.29.9");
    public static final ObjectIdentifier LISTED_FOURTH = new ObjectIdentifier("2.5.29.29");

    public final ObjectIdentifier oid;
    public final boolean critical;
    public final byte[] value;

    public ExtensionKey(ObjectIdentifier oid, boolean critical, byte[] value) {
        this.oid = oid;
        this.critical = critical;
        this.value = AnimationUtil.copy(value);
    }
}
