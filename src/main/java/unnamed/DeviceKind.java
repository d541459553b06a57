package unnamed;

/**
 * Only two kinds, in ordinal order STANDARD then CYBER_BASE.
 */
public enum DeviceKind {
    STANDARD, CYBER_BASE
}
