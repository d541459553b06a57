package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/** Takes system back (API 33+) for the activity while it has enabled callbacks. */
public final class BackDispatcher {
    public final OnBackInvokedCallback callback;
    public OnBackInvokedDispatcher invokedDispatcher;
    public boolean hasCallbacks;
    public boolean registered;

    public BackDispatcher(Runnable onBack) {
        // One callback instance is kept, so unregister removes the same object that was
        // registered.
        this.callback = onBack::run;
    }

    public void updateRegistration(boolean enabled) {
        OnBackInvokedDispatcher dispatcher = this.invokedDispatcher;
        // With no dispatcher yet, this call does nothing.
        if (dispatcher == null) {
            return;
        }
        // registered prevents registering twice, or unregistering what was never registered.
        if (enabled && !this.registered) {
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, this.callback);
            this.registered = true;
        } else if (!enabled && this.registered) {
            dispatcher.unregisterOnBackInvokedCallback(this.callback);
            this.registered = false;
        }
    }
}
