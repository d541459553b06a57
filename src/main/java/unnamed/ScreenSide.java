package unnamed;

/** The side of the screen a super page slides in on. */
public enum ScreenSide {
    Left,
    Right
}
