package unnamed;

/** Which input the in-activity panel hosts: the main keyboard, or keyboard and trackpad combined. */
public enum KeyboardDelegate {
    /**
     * MAIN_KEYBOARD hosts the keyboard alone; COMBINED adds the trackpad.
     */
    MAIN_KEYBOARD,
    COMBINED
}
