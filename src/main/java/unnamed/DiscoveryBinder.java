package unnamed;

import android.os.Binder;

import com.limelight.discovery.DiscoveryService;

/** Binder of the discovery service: hands its clients the service itself. */
public final class DiscoveryBinder extends Binder {
    /**
     * Only usable in-process: clients get the service object itself, not a proxy.
     */
    public final DiscoveryService service;

    public DiscoveryBinder(DiscoveryService service) {
        this.service = service;
    }
}
