/*
 * Keeps a responder's registry of service types, services and listeners, each keyed by its type
 * lowercased with Locale.ROOT so that case does not matter. Registering a service or a listener
 * also registers its type through P, and both service registration and probing fail with an
 * IOException once closed is set.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** (JmDNS) The responder's registry: service types, registered services and service listeners; recover re-adds them through P, O, z and y. */
public final class JmDNSImpl {
    public final Set<String> serviceTypes = Collections.synchronizedSet(new LinkedHashSet<>());
    public final Map<String, ServiceInfoImpl> services = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, List<ServiceListenerStatus>> serviceListeners = new HashMap<>();
    public volatile boolean closed;
    public int probeRounds;

    /** Registers a service type; true when it was new. */
    public boolean P(String type) {
        // Lowercasing first makes types that differ only in case one entry, so adding
        // "_HTTP._tcp.local." after "_http._tcp.local." answers false.
        return serviceTypes.add(type.toLowerCase(Locale.ROOT));
    }

    /** Registers a service under its qualified name (and its type). */
    public void O(ServiceInfoImpl info) throws IOException {
        if (closed) {
            throw new IOException("This DNS is closed.");
        }
        // The type is registered before the duplicate check, so it stays registered even when the
        // registration below throws.
        P(info.getType());
        // putIfAbsent keeps the first service under a key; a second one with the same key throws
        // and leaves the first in place.
        if (services.putIfAbsent(info.getKey(), info) != null) {
            throw new IllegalStateException("A service information can only be registered with a single instance of JmDNS.");
        }
    }

    /** Starts a new probing round for the registered services. */
    public synchronized void startProber() throws IOException {
        if (closed) {
            throw new IOException("This DNS is closed.");
        }
        probeRounds++;
    }

    /** Adds a listener for a service type, once per listener. */
    public void addServiceListener(String type, ServiceListenerStatus status, boolean synchronous, boolean fromRecover) {
        String key = type.toLowerCase(Locale.ROOT);
        // The listener map is a plain HashMap, so its reads and writes here happen under its own
        // lock.
        synchronized (serviceListeners) {
            List<ServiceListenerStatus> list = serviceListeners.get(key);
            if (list == null) {
                list = Collections.synchronizedList(new ArrayList<>());
                serviceListeners.put(key, list);
            }
            for (ServiceListenerStatus existing : list) {
                // Duplicates are found by listener identity, and a repeated listener returns
                // before its type is registered.
                if (existing.listener == status.listener) {
                    return;
                }
            }
            // The stored status carries the requested synchronous flag; the given one is copied
            // only when the flags differ.
            list.add(synchronous == status.synchronous ? status : new ServiceListenerStatus(status.listener, synchronous));
        }
        P(type);
    }
}
