package unnamed;

/**
 * Whether the views of a composition show their original text or its translation.
 */
public enum fa {
    /**
     * Declaration order sets the ordinals: SHOW_ORIGINAL 0, SHOW_TRANSLATED 1.
     */
    SHOW_ORIGINAL,
    SHOW_TRANSLATED
}
