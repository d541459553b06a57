/*
 * Serves as either an image-loaded callback or a task, depending on which constructor built it.
 * The same fields hold an AppView, index and PairingCallback, or an Uploader,
 * TransportContextFactory and index. Each callback method casts the fields back to its own types,
 * so calling the mismatched one throws ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;

import com.limelight.AppView;

public final class BitmapCallback implements BitmapListener, CriticalSection {

    public final Object target;
    public final int index;
    public final Object data;

    public BitmapCallback(AppView target, int index, PairingCallback data) {
        this.target = target;
        this.index = index;
        this.data = data;
    }

    public BitmapCallback(Uploader target, TransportContextFactory data, int index) {
        this.target = target;
        this.data = data;
        this.index = index;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        AppView self = (AppView) target;
        PairingCallback targetBox = (PairingCallback) data;
        int mode = AppView.modeFlags;
        self.runOnUiThread(new IconUpdateRunnable(index, self, targetBox, bitmap,  0));
    }

    @Override
    public Object runTask() {
        Uploader holder = (Uploader) target;
        TransportContextFactory binding = (TransportContextFactory) data;
        // Passes index + 1, so an index of 2 schedules 3.
        holder.implementationDetails.scheduleUpload(binding, index+1, false);
        return null;
    }
}
