package unnamed;

/** Source information recorded for a group: its key and the compiler's source string. */
public final class SourceInfo {
    public final int key;
    public final String sourceInformation;

    /**
     * Neither argument is checked; sourceInformation may be null.
     */
    public SourceInfo(int key, String sourceInformation) {
        this.key = key;
        this.sourceInformation = sourceInformation;
    }
}
