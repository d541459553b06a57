package unnamed;

/** Which on-screen controller the stream shows. */
public enum ControllerMode {
    /**
     * The only constant: no on-screen controller is shown.
     */
    NONE
}
