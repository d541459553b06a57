/*
 * Names four display failure cases: two unavailable resources, two unsupported features.
 */
package unnamed;

public enum DisplayError {
    PHYSICAL_DISPLAY_UNAVAILABLE,
    STABLE_DISPLAY_ID_UNAVAILABLE,
    PRIVACY_UNSUPPORTED,
    EXTEND_UNSUPPORTED
}
