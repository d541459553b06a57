/*
 * Decodes an image at a requested size, caches it in the shared box-art cache when a source
 * computer is given, and passes it to the overlay's activity on the UI thread. run only reads the
 * fields set by the constructor. If decoding fails in any way, nothing is cached or posted.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public final class BitmapLoadTask implements Runnable {
    public final Context context;
    public final String imagePath;
    public final int width;
    public final int height;
    public final ComputerDetails cacheSource;
    public final AppInfo cacheOptions;
    public final LaunchOverlay activityHost;

    public BitmapLoadTask(Context context, String imagePath, int width, int height, ComputerDetails cacheSource,
            AppInfo cacheOptions, LaunchOverlay activityHost) {
        this.context = context;
        this.imagePath = imagePath;
        this.width = width;
        this.height = height;
        this.cacheSource = cacheSource;
        this.cacheOptions = cacheOptions;
        this.activityHost = activityHost;
    }

    @Override
    public final void run() {
        Context context = this.context;

        String key = this.imagePath;

        int width = this.width;
        int height = this.height;

        Bitmap bitmap;

        try {
            ThumbnailDecoder imageLoader = new ThumbnailDecoder(context);

            bitmap = imageLoader.decode(key, width, height);
        } catch (Throwable e) {
            bitmap = null;
        }

        if (bitmap != null) {
            BoxArtCache cache = BoxArtCache.shared.getValue();

            ComputerDetails cacheSource = this.cacheSource;

            // The cache key is built from the source computer and app options, so without a source
            // the bitmap is only delivered.
            if (cacheSource != null) {
                AppInfo cacheOptions = this.cacheOptions;

                String cacheKey = BoxArtCache.keyFor(cacheSource, cacheOptions);
                cache.entries.put(cacheKey, bitmap);
            }

            // The bitmap goes to the UI thread whether or not it was cached.
            activityHost.activity.runOnUiThread(new Runnable2(activityHost, 22, bitmap));
        }
    }
}
