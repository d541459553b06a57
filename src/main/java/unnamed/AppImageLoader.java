package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads apps' box art from the host in the background, once per app, and hands each bitmap to the listener. */
public final class AppImageLoader {
    public final NvHttpClient http;
    public final Map<Integer, Bitmap> cache = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public AppImageLoader(NvHttpClient http) {
        this.http = http;
    }

    public void loadImage(AppInfo app, BitmapListener listener) {
        // A recycled bitmap can no longer be drawn, so it counts as a miss and is loaded again.
        Bitmap cached = cache.get(app.appId);
        if (cached != null && !cached.isRecycled()) {
            listener.onBitmapLoaded(cached);
            return;
        }
        // At most two loads run at once, and the listener is called on a pool thread, not the main
        // thread.
        executor.execute(() -> {
            try {
                byte[] bytes = http.getBoxArt(app);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // decodeByteArray returns null for bytes it cannot decode; then nothing is cached
                // and the listener is never called.
                if (bitmap != null) {
                    cache.put(app.appId, bitmap);
                    listener.onBitmapLoaded(bitmap);
                }
            } catch (IOException e) {
                AppLogger.logger.warning("Box art of " + app.appName + " not loaded: " + e);
            }
        });
    }
}
