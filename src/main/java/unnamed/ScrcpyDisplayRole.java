package unnamed;

/** The role a scrcpy-mirrored display plays for the stream. */
public enum ScrcpyDisplayRole {
    PRIMARY,
    SECONDARY,
    VIRTUAL,
    MIRROR
}
