package unnamed;

/**
 * Where the stream picture sits on the screen; the order matches the list_screen_position values.
 */
public enum ScreenPosition {
    /**
     * A stored list_screen_position index maps to a constant by its position here, so both lists
     * must change together.
     */
    TOP_LEFT,
    TOP_CENTER,
    TOP_RIGHT,
    CENTER_LEFT,
    CENTER,
    CENTER_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT
}
