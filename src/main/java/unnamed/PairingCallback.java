package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app list's backdrop: a plain color or box-art images, plus the executor and main-thread handler its blur work uses. */
public final class PairingCallback {
    /**
     * A single thread is shared by every instance, so blur jobs run one after another.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * This posts results back to the main thread, where views may be touched.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final View view;
    public Bitmap primaryImage;
    public Bitmap secondaryImage;

    public PairingCallback(View view) {
        this.view = view;
    }

    public void setColor(int color) {
        // Both images are dropped, so only the color is shown.
        primaryImage = null;
        secondaryImage = null;
        if (view instanceof ImageView) {
            // drops the artwork (and, through the tag, a blur still running for it)
            ((ImageView) view).setImageDrawable(null);
            view.setTag(null);
        }
        view.setBackgroundColor(color);
    }
}
