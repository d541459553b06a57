package unnamed;

/** The screen edge the float ball is docked to. */
public enum Side {
    /**
     * Only two edges exist: the ball docks left or right.
     */
    LEFT, RIGHT
}
