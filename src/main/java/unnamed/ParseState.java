package unnamed;

/** TerminalBuffer's escape-sequence parser state; the ordinals are the cases of processChar. */
public enum ParseState {
    /**
     * Do not reorder: processChar's cases are these ordinals.
     */
    TEXT,
    ESCAPE,
    CSI,
    OSC,
    OSC_ESCAPE
}
