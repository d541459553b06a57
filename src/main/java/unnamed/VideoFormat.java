package unnamed;

/**
 * The video codec a stream asks for; the lower-case name is the video_format preference value.
 */
public enum VideoFormat {
    AUTO,
    FORCE_AV1,
    FORCE_HEVC,
    FORCE_H264
}
