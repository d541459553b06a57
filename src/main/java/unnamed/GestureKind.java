package unnamed;

/** The gestures that can be bound to an action, in the order of GestureSettings' actions. */
public enum GestureKind {
    /**
     * The order must match GestureSettings' first to fourth action.
     */
    DOUBLE_TAP, LONG_PRESS, TWO_FINGER_TAP, THREE_FINGER_TAP
}
