package unnamed;

/** Crashlytics' core: holds the controller e. */
public final class fd0 {
    public final jd0 e;

    /**
     * The controller is stored as given, with no null check here.
     */
    public fd0(jd0 controller) {
        this.e = controller;
    }
}
