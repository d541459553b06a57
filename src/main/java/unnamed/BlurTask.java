package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Executor side of a pre-API-31 artwork blur: stack-blurs the bitmap for the view, then applies the scrim alpha. */
public final class BlurTask implements Runnable {
    public static final int RADIUS = 12;
    public final Bitmap bitmap;
    public final int token;
    public final ImageView imageView;
    public final int scrimAlpha;

    public BlurTask(Bitmap bitmap, int token, ImageView imageView, int scrimAlpha) {
        this.bitmap = bitmap;
        this.token = token;
        this.imageView = imageView;
        this.scrimAlpha = scrimAlpha;
    }

    @Override
    public void run() {
        BlurHelper.stackBlurAsync(bitmap, RADIUS, imageView, token);
        // Posted, because run executes off the UI thread and view changes belong on it.
        imageView.post(() -> imageView.setImageAlpha(scrimAlpha));
    }
}
