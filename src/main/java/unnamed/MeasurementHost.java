package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The measurement host of one app: its config, stored default event parameters and service
 * client.
 */
public final class MeasurementHost extends AnalyticsService implements AppIdProvider {
    public final Config config = new Config();
    public final AtomicReference<Bundle> defaultParameters = new AtomicReference<>();
    public final String appId;
    public final CrashApplication worker;
    public final MeasurementServiceClient client;
    /**
     * Read by buildAppInfo only when consent is asked for. It stays null until assigned.
     */
    public String consentString;

    public MeasurementHost(Context context, String appId) {
        super(context);
        this.appId = appId;
        // The worker is created before the client because the client keeps it. The client is
        // initialized before the constructor returns.
        this.worker = new CrashApplication(logger);
        this.client = new MeasurementServiceClient(this, worker);
        this.client.initialize();
    }

    public final MeasurementServiceClient serviceClient() {
        return client;
    }

    public final AppIdProvider appIdProvider() {
        return this;
    }

    @Override
    public final String getAppId() {
        return appId;
    }
}
