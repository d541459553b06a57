package unnamed;

/**
 * Where a CyberBase launch puts the stream: a physical display, the privacy screen or an extended
 * (virtual) display. value is the name sent to and read back from the host.
 */
public enum DisplayKind {
    /**
     * value must match the host's names exactly, since DisplayKindLookup compares
     * case-sensitively.
     */
    PHYSICAL("physical"),
    PRIVACY("privacy"),
    EXTENSION("extension");

    public final String value;

    DisplayKind(String value) {
        this.value = value;
    }
}
