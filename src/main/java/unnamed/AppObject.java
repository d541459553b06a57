package unnamed;

/** One tile of a host's app list: the app and whether it is the one running on the host. */
public final class AppObject {
    public final AppInfo app;
    /**
     * False until set by the code that knows the host's state.
     */
    public boolean isRunning;

    public AppObject(AppInfo app) {
        this.app = app;
    }

    @Override
    public String toString() {
        return app.appName;
    }
}
