package unnamed;

/**
 * PKCS#9 object identifiers.
 */
public interface PkcsIds {
    /**
     * PKCS#9 challengePassword. An interface field, so it is public, static and final.
     */
    ObjectIdentifier CHALLENGE_PASSWORD = new ObjectIdentifier("1.2.840.113549.1.9.7");
}
