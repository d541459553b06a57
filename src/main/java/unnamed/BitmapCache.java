package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Desktop previews by key, up to maxKilobytes in all and at most maxEntries (each entry costs at least its share). */
public final class BitmapCache extends LruCache<ImageCacheKey, Bitmap> {
    public final int minEntryKilobytes;

    public BitmapCache(int maxKilobytes, int maxEntries) {
        // The capacity is in kilobytes, so sizeOf must report kilobytes as well.
        super(maxKilobytes);
        // A floor per entry caps the count; e.g. 10240 KB and 20 entries gives 512 KB each, so at
        // most 20 fit. A maxEntries of zero or below is treated as 1.
        this.minEntryKilobytes = Math.max(1, maxKilobytes / Math.max(1, maxEntries));
    }

    @Override
    protected int sizeOf(ImageCacheKey key, Bitmap value) {
        // Small bitmaps are charged the floor, so many tiny previews cannot exceed maxEntries.
        return Math.max(minEntryKilobytes, value.getByteCount() / 1024);
    }
}
