package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Process-wide cache of decoded posters (box art), keyed by host and app; holds up to 1/8 of the heap. */
public final class BoxArtCache {
    public static final Lazy<BoxArtCache> shared = LazyKt.lazy(BoxArtCache::new);

    /**
     * Capacity is in KiB: a 256 MiB max heap gives 256*1024/8 = 32768 KiB.
     */
    public final LruCache<String, Bitmap> entries = new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8 / 1024)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Each bitmap counts at least 1, so even a tiny bitmap takes up room in the capacity.
            return Math.max(1, value.getByteCount() / 1024);
        }
    };

    public static String keyFor(ComputerDetails computer, AppInfo app) {
        // A null app uses id 0, so its key is the uuid followed by ":0".
        return computer.uuid + ":" + (app != null ? app.appId : 0);
    }
}
