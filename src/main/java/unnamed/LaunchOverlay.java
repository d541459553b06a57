package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

/** The stream-launch overlay: title, subtitle, a random tip and the app's poster over the container. */
public final class LaunchOverlay {
    public final Activity activity;
    public final Context context;
    public final ViewGroup container;
    public final View overlay;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView tipView;
    public final ImageView posterView;
    public final String[] tips;
    public final Random random = new Random();
    public final AppInfo appInfo;
    public final ComputerDetails details;
    public boolean shown;

    public LaunchOverlay(Activity activity, ViewGroup container, View overlay, TextView titleView, TextView subtitleView,
            TextView tipView, ImageView posterView, String[] tips, ComputerDetails details, AppInfo appInfo) {
        this.activity = activity;
        // The activity also serves as the context.
        this.context = activity;
        this.container = container;
        this.overlay = overlay;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.tipView = tipView;
        this.posterView = posterView;
        this.tips = tips;
        this.details = details;
        this.appInfo = appInfo;
    }

    /** Posts the show on the container; a second show while up changes nothing. */
    public void show(String title, String subtitle) {
        // Runs later on the container's thread, not inside this call.
        container.post(new DispatchTask(this, title, subtitle, 8));
    }

    public void showPoster(Bitmap bitmap) {
        // Ignored unless the overlay is up and the bitmap still usable; drawing a recycled bitmap
        // throws.
        if (shown && !bitmap.isRecycled()) {
            posterView.setImageBitmap(bitmap);
            posterView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        overlay.setVisibility(View.GONE);
        // Cleared so that a poster arriving after hide is not shown.
        shown = false;
    }
}
