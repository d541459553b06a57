package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.limelight.AppView;

/** On the UI thread: shows a loaded box-art bitmap as the app list's backdrop, unless a newer load (generation) replaced it. */
public final class IconUpdateRunnable implements Runnable {
    public final int generation;
    public final AppView view;
    public final PairingCallback background;
    public final Bitmap bitmap;
    public final int kind;

    public IconUpdateRunnable(int generation, AppView view, PairingCallback background, Bitmap bitmap, int kind) {
        this.generation = generation;
        this.view = view;
        this.background = background;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The result is dropped if a newer load has started, the activity is finishing or
        // destroyed, or no bitmap came back; the old backdrop then stays.
        if (view.loadGeneration != generation || view.isFinishing() || view.isDestroyed() || bitmap == null) {
            return;
        }
        background.primaryImage = bitmap;
        background.secondaryImage = null;
        if (background.view instanceof ImageView) {
            // the artwork backdrop is shown blurred under a scrim
            BlurHelper.applyBlurToView((ImageView) background.view, bitmap, 110, 40f, generation);
        } else {
            // Views other than ImageView get the bitmap unblurred as their background.
            background.view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
    }
}
