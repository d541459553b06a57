package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A measurement service call queued until the service is connected; its answer goes to the
 * waiting holder, which is notified either way. Kind 4 asks for the app's default event
 * parameters merged with the given ones.
 */
public final class ServiceCallTask implements Runnable {
    public final MeasurementServiceClient client;
    public final AtomicReference result;
    public final AppMetadata app;
    public final Bundle parameters;
    public final int kind;

    public ServiceCallTask(MeasurementServiceClient client, AtomicReference result, AppMetadata app, Bundle parameters, int kind) {
        this.client = client;
        this.result = result;
        this.app = app;
        this.parameters = parameters;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The waiter blocks on this same object. notify sits in finally so the waiter wakes even
        // if building the answer throws, in which case result may still be unset.
        synchronized (result) {
            try {
                if (kind == 4) {
                    Bundle merged = new Bundle();
                    Bundle defaults = client.host.defaultParameters.get();
                    if (defaults != null) {
                        merged.putAll(defaults);
                    }
                    // The given parameters go in last, so they override defaults with the same
                    // key. For example, defaults {a=1, b=2} and parameters {b=3} give {a=1, b=3}.
                    merged.putAll(parameters);
                    result.set(merged);
                } else {
                    // Every other kind answers an empty list.
                    result.set(new ArrayList());
                }
            } finally {
                result.notify();
            }
        }
    }
}
