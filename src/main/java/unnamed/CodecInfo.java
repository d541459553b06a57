package unnamed;

/** The video codec of a stream, found from the streaming core's video format mask. */
public enum CodecInfo {
    H264("H.264", 0x000F),
    HEVC("HEVC", 0x0F00),
    AV1("AV1", 0xF000),
    /**
     * Mask 0 never matches in fromFormat, so UNKNOWN is only the fallback.
     */
    UNKNOWN("?", 0);

    public final String label;
    public final int mask;

    CodecInfo(String label, int mask) {
        this.label = label;
        this.mask = mask;
    }

    public static CodecInfo fromFormat(int videoFormat) {
        // Checked in declaration order, so a format with bits in several masks reports the first:
        // H264, then HEVC, then AV1.
        for (CodecInfo codec : values()) {
            if ((videoFormat & codec.mask) != 0) {
                return codec;
            }
        }
        return UNKNOWN;
    }
}
