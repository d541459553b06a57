package unnamed;

/** A stream quality preset: its level and bitrate in kbps. */
public final class QualityOption {
    public final QualityLevel level;
    /**
     * In kbps; match compares it exactly, so 20000 matches only 20000.
     */
    public final int bitrate;

    public QualityOption(QualityLevel level, int bitrate) {
        this.level = level;
        this.bitrate = bitrate;
    }
}
