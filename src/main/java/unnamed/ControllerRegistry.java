package unnamed;

import android.view.InputDevice;

import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

/** The NVIDIA controller manager (its binder proxy) and the controllers it reported: name to index, index to name, and pending timers by name. */
public final class ControllerRegistry {
    /** The exposed controller binder's proxy while ServiceConnectionHandler (kind 6) holds a connection; null otherwise. */
    public Object manager;
    public final ControllerManagerListenerStub listenerStub = new ControllerManagerListenerStub(this);
    /** What the manager answered to the listener's registration; 0 when not connected. */
    public int binderResult;
    public final ConcurrentHashMap<String, Integer> indexByName = new j$.util.concurrent.ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, String> nameByIndex = new j$.util.concurrent.ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Timer> timersByName = new j$.util.concurrent.ConcurrentHashMap<>();

    /**
     * manager may be null, in which case getDeviceKey always answers null.
     */
    public ControllerRegistry(Object manager) {
        this.manager = manager;
    }

    /** The name the connected service knows this input device by (its descriptor or its name); null when the service does not own it. */
    public String getDeviceKey(InputDevice device) {
        // No connected service or no device means there is no key.
        if (manager == null || device == null) {
            return null;
        }
        String descriptor = device.getDescriptor();
        // The descriptor is tried before the name, and either one must already be a key of
        // indexByName.
        if (descriptor != null && indexByName.containsKey(descriptor)) {
            return descriptor;
        }
        String name = device.getName();
        return name != null && indexByName.containsKey(name) ? name : null;
    }

    /** The service went away: its controllers are forgotten and their pending timers cancelled. */
    public void onDisconnected() {
        // Timers are cancelled before the maps are cleared, so none keeps running without a
        // reference.
        for (Timer timer : timersByName.values()) {
            timer.cancel();
        }
        timersByName.clear();
        indexByName.clear();
        nameByIndex.clear();
    }
}
