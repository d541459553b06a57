/*
 * Defines the two action keys that a node with translated text exposes; each is a SemanticsKey
 * identified by its name string and created once as a shared constant.
 */
package unnamed;

/**
 * Semantics action keys of text translation; their values are LabeledSemanticsAction actions.
 */
public final class TextSubstitutionActions {
    private TextSubstitutionActions() {
    }

    /** Switches between translated and original text; its function takes the Boolean to show. */
    public static final SemanticsKey SHOW_TEXT_SUBSTITUTION = new SemanticsKey("ShowTextSubstitution");
    /** Drops the translation; its function takes no argument. */
    public static final SemanticsKey CLEAR_TEXT_SUBSTITUTION = new SemanticsKey("ClearTextSubstitution");
}
