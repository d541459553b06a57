package unnamed;

import android.graphics.Bitmap;

/** A finished preview load: the bitmap (null when it failed) and how long (ms) before the host is asked again. */
public final class BitmapHolder {
    public final Bitmap bitmap;
    public final long ttlMs;

    public BitmapHolder(Bitmap bitmap, long ttlMs) {
        this.bitmap = bitmap;
        this.ttlMs = ttlMs;
    }
}
