package unnamed;

/** Rows of the float ball's quick menu, in menu order (each maps to the Capability of the same name). */
public enum MenuItemKind {
    /**
     * Reordering these constants reorders the menu and changes every ordinal.
     */
    FULLSCREEN, KEYBOARD, TRACKPAD, MOUSE_MODE, DIRECT_TOUCH_MODE, SESSION_CONTROLS, SCREEN, QUALITY, MICROPHONE, EXIT_STREAM, TERMINATE_STREAM
}
