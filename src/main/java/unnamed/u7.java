package unnamed;

import android.os.Bundle;

/** Receives the analytics events that are forwarded to Crashlytics. */
public interface u7 {
    /**
     * The name and parameters of one event, as logged to analytics.
     */
    void n(String name, Bundle params);
}
