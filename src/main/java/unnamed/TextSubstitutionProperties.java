/*
 * Holds the single semantics property key that records which text a translated node shows,
 * alongside the keys in TextSubstitutionActions.
 */
package unnamed;

/**
 * Semantics property keys of text translation.
 */
public final class TextSubstitutionProperties {
    private TextSubstitutionProperties() {
    }

    /** Whether the node shows its translated text (TRUE) or its original (FALSE). */
    public static final SemanticsKey IS_SHOWING_TEXT_SUBSTITUTION = new SemanticsKey("IsShowingTextSubstitution");
}
