package unnamed;

/** Actions of the keyboard panel's buttons. */
public enum ActionType {
    FULL_KEYBOARD, INPUT_METHOD, SHORTCUTS, CUSTOM_LAYOUT
}
