package unnamed;

/** Float ball menu entries; callers switch on the ordinal, so the order is fixed. */
public enum Capability {
    /**
     * Add entries only at the end. Reordering shifts the ordinals that callers switch on.
     */
    FULLSCREEN, KEYBOARD, TRACKPAD, MOUSE_MODE, DIRECT_TOUCH_MODE, SESSION_CONTROLS, SCREEN, QUALITY, MICROPHONE, EXIT_STREAM, TERMINATE_STREAM
}
