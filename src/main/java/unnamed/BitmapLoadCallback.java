/*
 * Receives a loaded bitmap and launches a DominantColorCoroutine on the view's scope. The
 * coroutine gets the bitmap plus the request id, target app, size and listener captured at
 * construction, so the work is tied to that one request.
 */
package unnamed;

import android.graphics.Bitmap;

import com.limelight.AppView;

public final class BitmapLoadCallback implements BitmapListener {
    public final AppView view;
    public final int requestId;
    public final AppInfo target;
    public final int size;
    public final PairingCallback listener;

    public BitmapLoadCallback(AppView view, int requestId, AppInfo target, int size, PairingCallback listener) {
        this.view = view;
        this.requestId = requestId;
        this.target = target;
        this.size = size;
        this.listener = listener;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        AppView view = this.view;
        CoroutineLauncher.launch(view.scope, DefaultConfig.defaultSettings, new DominantColorCoroutine(bitmap, requestId, view, target, size, listener), 2);
    }
}
