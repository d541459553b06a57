package unnamed;

/** Whether the host's extra (CyberBase) display is attached. */
public enum DisplayState {
    ATTACHED,
    DETACHED
}
