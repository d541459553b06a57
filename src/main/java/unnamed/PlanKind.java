package unnamed;

/** What the combined mode shows: nothing, one combined panel, or the keyboard (with a trackpad display). */
public enum PlanKind {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    NONE,
    COMBINED,
    KEYBOARD
}
