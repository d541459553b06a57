package unnamed;

/** A game in a collection, equal by id. */
public final class GameItem {
    public final String id;
    public final String name;

    public GameItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // Only id counts, so two items with the same id and different names are equal.
        return o instanceof GameItem && id.equals(((GameItem) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes id only, to stay consistent with equals.
        return id.hashCode();
    }
}
