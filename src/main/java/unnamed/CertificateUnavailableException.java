package unnamed;

/** The host's certificate could not be had, so a launch that needs it cannot go on. */
public final class CertificateUnavailableException extends RuntimeException {
    /**
     * Fixed message; the underlying failure travels only as the cause.
     */
    public CertificateUnavailableException(Throwable cause) {
        super("Server certificate unavailable", cause);
    }
}
