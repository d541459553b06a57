package unnamed;

/** Special terminal keys; F1 to F12 follow ENTER in order. */
public enum TerminalKey {
    /**
     * The F keys follow ENTER. Moving a constant changes the ordinal of every constant after it.
     */
    ESCAPE, TAB, UP, DOWN, LEFT, RIGHT, HOME, END, PAGE_UP, PAGE_DOWN, INSERT, DELETE, ENTER,
    F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12
}
