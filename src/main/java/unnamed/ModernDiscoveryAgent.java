package unnamed;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Discovery from API 34: NsdManager browses _nvstream._tcp and a service-info callback per found
 * instance publishes its addresses as they resolve.
 */
public final class ModernDiscoveryAgent extends DiscoveryAgent {
    public static final String SERVICE_TYPE = "_nvstream._tcp";

    public final NsdManager nsdManager;
    /**
     * Single thread, so the service-info callbacks of all instances run one at a time.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * One callback per service name, so a service found again is not registered twice; guarded by
     * this.
     */
    public final Map<String, NsdManager.ServiceInfoCallback> infoCallbacks = new HashMap<>();
    public NsdManager.DiscoveryListener discoveryListener;

    public ModernDiscoveryAgent(Context context, PreferenceHolder preferenceHolder) {
        super(preferenceHolder);
        this.nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
    }

    @Override
    public synchronized void startDiscovery() {
        // A second start while a listener is set does nothing; without the NSD system service,
        // discovery never starts.
        if (this.discoveryListener != null || this.nsdManager == null) {
            return;
        }
        this.discoveryListener = new NsdManager.DiscoveryListener() {
            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                AppLogger.logger.warning("NSD discovery failed to start: " + errorCode);
                // Clears the listener only if it is still this one, so a later startDiscovery can
                // retry without dropping a newer listener.
                synchronized (ModernDiscoveryAgent.this) {
                    if (discoveryListener == this) {
                        discoveryListener = null;
                    }
                }
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                AppLogger.logger.warning("NSD discovery failed to stop: " + errorCode);
            }

            @Override
            public void onDiscoveryStarted(String serviceType) {
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
            }

            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                watch(serviceInfo);
            }

            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
                unwatch(serviceInfo.getServiceName());
            }
        };
        this.nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, this.discoveryListener);
    }

    public synchronized void watch(NsdServiceInfo serviceInfo) {
        final String name = serviceInfo.getServiceName();
        // A service found again while still watched keeps its existing callback.
        if (this.infoCallbacks.containsKey(name)) {
            return;
        }
        NsdManager.ServiceInfoCallback callback = new NsdManager.ServiceInfoCallback() {
            @Override
            public void onServiceInfoCallbackRegistrationFailed(int errorCode) {
                AppLogger.logger.warning("NSD resolve of " + name + " failed: " + errorCode);
                synchronized (ModernDiscoveryAgent.this) {
                    // Forgetting the name lets a later onServiceFound try the resolve again.
                    infoCallbacks.remove(name);
                }
            }

            @Override
            public void onServiceUpdated(NsdServiceInfo info) {
                List<Inet4Address> v4 = new ArrayList<>();
                List<Inet6Address> v6 = new ArrayList<>();
                // Addresses are split by family; any other InetAddress subtype is dropped, and
                // either array may be empty.
                for (InetAddress a : info.getHostAddresses()) {
                    if (a instanceof Inet4Address) {
                        v4.add((Inet4Address) a);
                    } else if (a instanceof Inet6Address) {
                        v6.add((Inet6Address) a);
                    }
                }
                publishAddresses(info.getServiceName(), info.getPort(),
                        v4.toArray(new Inet4Address[0]), v6.toArray(new Inet6Address[0]));
            }

            @Override
            public void onServiceLost() {
            }

            @Override
            public void onServiceInfoCallbackUnregistered() {
            }
        };
        // The failure callback needs this lock to remove the entry, so its removal runs only after
        // watch returns.
        this.infoCallbacks.put(name, callback);
        this.nsdManager.registerServiceInfoCallback(serviceInfo, this.executor, callback);
    }

    public synchronized void unwatch(String name) {
        NsdManager.ServiceInfoCallback callback = this.infoCallbacks.remove(name);
        if (callback != null) {
            try {
                // An IllegalArgumentException means the framework no longer holds the callback;
                // the map entry is gone either way.
                this.nsdManager.unregisterServiceInfoCallback(callback);
            } catch (IllegalArgumentException ignored) {
                // already unregistered by the framework
            }
        }
    }

    @Override
    public synchronized void stopDiscovery() {
        // Iterates over a copy because unwatch removes entries from infoCallbacks.
        for (String name : new ArrayList<>(this.infoCallbacks.keySet())) {
            unwatch(name);
        }
        NsdManager.DiscoveryListener listener = this.discoveryListener;
        // Cleared before stopping, so a stop that throws still leaves startDiscovery free to start
        // again.
        this.discoveryListener = null;
        if (listener != null) {
            try {
                this.nsdManager.stopServiceDiscovery(listener);
            } catch (IllegalArgumentException ignored) {
                // discovery never started
            }
        }
    }
}
