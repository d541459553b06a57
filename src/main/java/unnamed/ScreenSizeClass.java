package unnamed;

/** Width classes of the screen that size the PC cards' icons. */
public enum ScreenSizeClass {
    NARROW_PHONE, PHONE, DUAL_PHONE, WIDE
}
