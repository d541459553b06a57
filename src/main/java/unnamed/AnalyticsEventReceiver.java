/*
 * Callback interface taking an event name and its parameter bundle.
 */
package unnamed;

import android.os.Bundle;

/** Receives the analytics events that are forwarded to Crashlytics. */
public interface AnalyticsEventReceiver {
    void onEvent(String name, Bundle params);
}
