package unnamed;

import android.os.Bundle;

/**
 * A measurement service answer, carried as a Bundle.
 */
public final class ResultEvent {
    public final Bundle bundle;

    /**
     * Keeps the Bundle reference as given, without copying it.
     */
    public ResultEvent(Bundle bundle) {
        this.bundle = bundle;
    }
}
