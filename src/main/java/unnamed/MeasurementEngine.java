package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps each app's metadata and consent; runs on the measurement worker once started.
 */
public final class MeasurementEngine extends InitializableBase {
    public final AnalyticsService host;
    public final CrashApplication worker;
    public final Config config = new Config();
    /**
     * Keyed by package name. The three maps are concurrent and kept apart from each other.
     */
    public final Map<String, AppMetadata> apps = new ConcurrentHashMap<>();
    public final Map<String, Consent> consents = new ConcurrentHashMap<>();
    public final Map<String, DmaConsent> dmaConsents = new ConcurrentHashMap<>();
    public boolean started;

    public MeasurementEngine(AnalyticsService host, CrashApplication worker) {
        super(host);
        this.host = host;
        this.worker = worker;
    }

    @Override
    public final boolean doInitialize() {
        return false;
    }

    public final void start() {
        started = true;
    }

    public final CrashApplication scheduler() {
        return worker;
    }

    public final Config config() {
        return config;
    }

    public final AnalyticsLogger logger() {
        return host.logger;
    }

    public final void checkStarted() {
        // Throws until start() has run. Nothing here sets started back to false.
        if (!started) {
            throw new IllegalStateException("Measurement engine is not started");
        }
    }

    public final Consent getConsent(String packageName) {
        Consent consent = consents.get(packageName);
        // With no stored consent, a new one is built from a null string and source 100. Nothing is
        // stored for it.
        return consent != null ? consent : Consent.fromString(null, 100);
    }

    public final void setConsent(String packageName, Consent consent) {
        consents.put(packageName, consent);
    }

    public final void setDmaConsent(String packageName, DmaConsent consent) {
        dmaConsents.put(packageName, consent);
    }

    public final void updateConsent(AppMetadata app) {
        setConsent(app.packageName, Consent.fromString(app.consentString, app.consentSource));
    }

    public final void updateDmaConsent(AppMetadata app) {
        setDmaConsent(app.packageName, DmaConsent.fromString(app.dmaConsentString));
    }

    public final void storeAppInfo(AppMetadata app) {
        apps.put(app.packageName, app);
    }

    public final void processAppInfo(AppMetadata app) {
        // The metadata is stored first, then both consents are replaced from the app's strings. A
        // repeat call for the same package overwrites all three.
        storeAppInfo(app);
        updateConsent(app);
        updateDmaConsent(app);
    }

    /** Consent was narrowed: what was kept for the app under the old consent is dropped. */
    public final void handleConsentChange(AppMetadata app) {
        // Only the metadata is removed. The consent and DMA consent entries for the package stay.
        apps.remove(app.packageName);
        logger().verbose.logValue("Consent narrowed, stored app data dropped. package", app.packageName);
    }
}
