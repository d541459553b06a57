package unnamed;

/** The Dilithium key OIDs: dilithium2, 3 and 5, and their AES variants. */
public final class ObjectIdentifiers {
    /**
     * Each string is parsed when the class loads, so a malformed one makes the class fail to
     * initialize.
     */
    public static final ObjectIdentifier firstKeyOid = new ObjectIdentifier("1.3.6.1.4.1.2.267.7.4.4");
    public static final ObjectIdentifier secondKeyOid = new ObjectIdentifier("1.3.6.1.4.1.2.267.7.6.5");
    public static final ObjectIdentifier thirdKeyOid = new ObjectIdentifier("1.3.6.1.4.1.2.267.7.8.7");
    public static final ObjectIdentifier fourthKeyOid = new ObjectIdentifier("1.3.6.1.4.1.2.267.11.4.4");
    public static final ObjectIdentifier fifthKeyOid = new ObjectIdentifier("1.3.6.1.4.1.2.267.11.6.5");
    public static final ObjectIdentifier sixthKeyOid = new ObjectIdentifier("1.3.6.1.4.1.2.267.11.8.7");

    private ObjectIdentifiers() {}
}
