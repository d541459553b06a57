package unnamed;

import android.graphics.Bitmap;

/** Receives a loaded bitmap, such as an app's box art. */
public interface BitmapListener {
    void onBitmapLoaded(Bitmap bitmap);
}
