package unnamed;

/** One installation entry, identified by id. */
public final class InstallItem {
    /**
     * An entry is identified by id, and two items may share a name.
     */
    public final String id;
    public final String name;

    public InstallItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
