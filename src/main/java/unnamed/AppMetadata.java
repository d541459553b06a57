package unnamed;

/**
 * What the measurement service is told about the app: its package and the consent it reported.
 */
public final class AppMetadata {
    public final String packageName;
    public final String consentString;
    public final int consentSource;
    public final String dmaConsentString;

    /**
     * Stores the values as given; no field is checked for null or format.
     */
    public AppMetadata(String packageName, String consentString, int consentSource, String dmaConsentString) {
        this.packageName = packageName;
        this.consentString = consentString;
        this.consentSource = consentSource;
        this.dmaConsentString = dmaConsentString;
    }
}
