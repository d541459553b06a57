/*
 * Holds the CrashlyticsController given at construction in one public final field and has no other
 * state or behaviour.
 */
package unnamed;

/** Crashlytics' core: holds the controller e. */
public final class CrashlyticsCore {
    public final CrashlyticsController controller;

    public CrashlyticsCore(CrashlyticsController controller) {
        this.controller = controller;
    }
}
