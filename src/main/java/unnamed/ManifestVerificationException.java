package unnamed;

/** An update manifest that is malformed, expired or not signed by the pinned key. */
public final class ManifestVerificationException extends Exception {
    /**
     * The message is a short reason, such as expired or bad signature.
     */
    public ManifestVerificationException(String message) {
        super(message);
    }
}
