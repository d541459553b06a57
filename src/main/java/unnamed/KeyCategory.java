package unnamed;

/** The custom key palette's tabs; the editors label them by ordinal. */
public enum KeyCategory {
    /**
     * Constants are labelled by ordinal, so reordering or inserting one changes the tabs shown.
     */
    COMMON,
    MOUSE,
    LETTERS,
    NUMBERS,
    NAVIGATION,
    FUNCTION,
    EDITING,
    SHORTCUTS
}
