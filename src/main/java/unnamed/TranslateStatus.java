/*
 * Names the two ways a composition can show text: original or translated.
 */
package unnamed;

/**
 * Whether the views of a composition show their original text or its translation.
 */
public enum TranslateStatus {
    SHOW_ORIGINAL,
    SHOW_TRANSLATED
}
