package unnamed;

/** An entry of an app or window list: its name, whether it runs, its id on the host and its app. */
public final class AppEntry {
    public final String name;
    public final boolean running;
    public final int uid;
    public final AppInfo app;

    public AppEntry(String name, boolean running, int uid) {
        this.name = name;
        this.running = running;
        this.uid = uid;
        // Each entry builds its own AppInfo from the same name and uid.
        this.app = new AppInfo(name, uid, false);
    }

    @Override
    public String toString() {
        return name;
    }
}
