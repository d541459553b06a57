package unnamed;

/** The app's identity used to fetch Crashlytics settings. */
public final class SettingsSource {
    public final String appId;
    public final BuildInfo buildInfo;

    public SettingsSource(String appId, BuildInfo buildInfo) {
        this.appId = appId;
        this.buildInfo = buildInfo;
    }
}
