package unnamed;

/**
 * Common Response Codes of DNS
 *
 *
 */
public enum DnsRcode {
    /**
     * Unknown uses 65535, which is outside the standard code range, so it never collides with a
     * real response code.
     */
    Unknown(65535),
    NoError(0),
    FormErr(1),
    ServFail(2),
    NXDomain(3),
    NotImp(4),
    Refused(5),
    YXDomain(6),
    YXRRSet(7),
    NXRRSet(8),
    NotAuth(9),
    NotZone(10);

    /**
     * The code value
     */
    public final int code;

    /**
     * Constructs the enum type
     *
     * @param index The index
     */
    DnsRcode(int index) {
        code = index;
    }

    /**
     * Gets a string representation
     */
    @Override
    public final String toString() {
        // Example: NXDomain prints as "NXDomain index 3".
        return name() + " index " + code;
    }
}
