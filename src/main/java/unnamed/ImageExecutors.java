package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Where preview loads run (two background threads) and where their results go (the main thread). */
public final class ImageExecutors {
    private ImageExecutors() {}

    public static final ExecutorService INSTANCE = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "DesktopPreview");
        // Daemon threads do not keep the process alive; at most two previews load at once.
        thread.setDaemon(true);
        return thread;
    });

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
