package unnamed;

/** The game a home-screen widget launches. */
public final class WidgetGame {
    public final String uuid;
    public final String name;

    /**
     * Both values are stored as given; neither is checked for null.
     */
    public WidgetGame(String uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }
}
