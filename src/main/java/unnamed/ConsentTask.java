/*
 * Forwards one AppMetadata request to the measurement engine held by a ServiceBridge, and _switch
 * chooses which engine operation runs. Every case calls checkInitialized on the engine first. Case
 * 3 and the default also require the worker thread, a started engine and a non-empty package name.
 * The default case either delegates to the consent update methods, or, when a flag says otherwise,
 * parses, stores and compares the consent itself.
 */
package unnamed;

public final class ConsentTask implements Runnable {
    public AppMetadata request;
    public ServiceBridge owner;
    public final int _switch;

    public ConsentTask(ServiceBridge owner, AppMetadata request, int _switch) {
        this._switch = _switch;
        this.request = request;
        this.owner = owner;
    }

    @Override
    public final void run() {
        MeasurementEngine engine;
        AppMetadata appInfo;
        switch (this._switch) {
            case 0:
                engine = this.owner.engine;
                appInfo = this.request;
                engine.checkInitialized();
                engine.updateConsent(appInfo);
                break;
            case 1:
                engine = this.owner.engine;
                appInfo = this.request;
                engine.checkInitialized();
                engine.updateDmaConsent(appInfo);
                break;
            case 2:
                engine = this.owner.engine;
                appInfo = this.request;
                engine.checkInitialized();
                engine.processAppInfo(appInfo);
                break;
            case 3:
                engine = this.owner.engine;
                appInfo = this.request;
                engine.checkInitialized();
                engine.scheduler().checkOnWorkerThread();
                engine.checkStarted();
                Checks.checkNotEmpty(appInfo.packageName);
                engine.storeAppInfo(appInfo);
                break;
            case 4:
                engine = this.owner.engine;
                appInfo = this.request;
                engine.checkInitialized();
                engine.handleConsentChange(appInfo);
                break;
            default:
                engine = this.owner.engine;
                appInfo = this.request;
                engine.checkInitialized();
                engine.scheduler().checkOnWorkerThread();
                engine.checkStarted();
                String packageName = appInfo.packageName;
                Checks.checkNotEmpty(packageName);
                // The flag is read with a null app id, so it is not tied to this package. When the
                // flag is on, this path does the same as running cases 0 and 1 in order.
                if(engine.config().getBoolean(null, MeasurementFlags.CONSENT_FROM_APP_INFO)) {
                    engine.updateConsent(appInfo);
                    engine.updateDmaConsent(appInfo);
                } else {
                    Consent consent = Consent.fromString(appInfo.consentString, appInfo.consentSource);
                    // The previous consent must be read before setConsent overwrites it, because
                    // it is the baseline for the restrictiveness check below.
                    Consent previousConsent = engine.getConsent(packageName);
                    engine.logger().verbose.logPair(packageName, consent, "Setting consent, package, consent");
                    engine.setConsent(packageName, consent);
                    FlagLoader.ensureLoaded();
                    // Consent-change handling runs only when the skip flag is off and the new
                    // consent is more restrictive than the old one.
                    if(!engine.config().getBoolean(null, MeasurementFlags.SKIP_CONSENT_CHANGE_HANDLING) && consent.isMoreRestrictiveThan(previousConsent)) {
                        engine.handleConsentChange(appInfo);
                    }
                    DmaConsent dmaConsent = DmaConsent.fromString(appInfo.dmaConsentString);
                    // A DMA consent equal to DEFAULT is not stored, so the package keeps whatever
                    // DMA value it already had.
                    if(!DmaConsent.DEFAULT.equals(dmaConsent)) {
                        engine.logger().verbose.logPair(packageName, dmaConsent, "Setting DMA consent. package, consent");
                        engine.setDmaConsent(packageName, dmaConsent);
                    }
                }
        }
    }

    /**
     * Leaves owner and request unset; only _switch is initialised.
     */
    public ConsentTask(int _switch) {
        this._switch = _switch;
    }
}
