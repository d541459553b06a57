package unnamed;

/** One player in a player list. */
public final class PlayerRow {
    public final String name;

    /**
     * Stored as given; a null name is not rejected.
     */
    public PlayerRow(String name) {
        this.name = name;
    }
}
