package unnamed;

import android.os.Bundle;

/** Passes measurement events on to the registered listener. */
public final class ListenerWrapper implements MeasurementEventListener {
    public final MeasurementEventListener listener;

    public ListenerWrapper(MeasurementEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent(String origin, String name, Bundle params, long timestampMillis) {
        // Every argument is passed through unchanged to the wrapped listener.
        listener.onEvent(origin, name, params, timestampMillis);
    }
}
