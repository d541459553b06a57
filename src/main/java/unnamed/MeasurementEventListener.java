package unnamed;

import android.os.Bundle;

/**
 * Told of each measurement event the service logs.
 */
public interface MeasurementEventListener {
    /**
     * Called once per logged event. timestampMillis is in milliseconds.
     */
    void onEvent(String origin, String name, Bundle params, long timestampMillis);
}
