package unnamed;

/** One app of a host's app list. */
public final class AppInfo {
    public String appName;
    public int appId;
    public boolean hdrSupported;
    public CommandList cmdList;

    public AppInfo(String appName, int appId, boolean hdrSupported) {
        this.appName = appName;
        this.appId = appId;
        this.hdrSupported = hdrSupported;
    }

    @Override
    public String toString() {
        // Returns the name, so views that print items with toString show the app's title.
        return appName;
    }
}
