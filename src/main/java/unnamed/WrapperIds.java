package unnamed;

/**
 * Mask generation function identifiers (PKCS#1).
 */
public interface WrapperIds {
    /**
     * An interface field: implicitly public, static and final, one shared instance.
     */
    ObjectIdentifier DEFAULT = new ObjectIdentifier("1.2.840.113549.1.1.8");
}
