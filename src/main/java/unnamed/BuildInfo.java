package unnamed;

/**
 * Holds both version strings exactly as given; neither is checked for null.
 */
public final class BuildInfo {
    public final String buildVersion;
    public final String displayVersion;

    public BuildInfo(String buildVersion, String displayVersion) {
        this.buildVersion = buildVersion;
        this.displayVersion = displayVersion;
    }
}
