package unnamed;

/** The on-screen control config in use: its id in the control database. */
public final class ControlConfig {
    public final Long id;

    /**
     * The overlay passes a primitive long, which is boxed here, so it is never null from there.
     */
    public ControlConfig(Long id) {
        this.id = id;
    }
}
