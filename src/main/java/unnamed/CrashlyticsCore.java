package unnamed;

/** Crashlytics' core: holds the controller e. */
public final class CrashlyticsCore {
    public final CrashlyticsController e;

    public CrashlyticsCore(CrashlyticsController controller) {
        this.e = controller;
    }
}
