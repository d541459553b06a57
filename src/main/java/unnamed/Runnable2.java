package unnamed;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.limelight.AppView;

import java.util.List;

/**
 * A small task picked by kind: 6 shows a loaded app list, 12 hands a provider to a deferred one,
 * 13 adds a provider to a lazy set, 22 shows a loaded poster bitmap, 23 shows a movable button's key
 * in its page's key row.
 */
public final class Runnable2 implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public Runnable2(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void run() {
        // kind decides how first and second are cast; a pair built with the wrong types fails with
        // ClassCastException only when it runs.
        switch (this.kind) {
            case 6:
                ((AppView) this.second).updateAppList((List) this.first);
                return;
            case 12:
                ((DeferredProvider) this.first).set((ServiceProvider) this.second);
                return;
            case 13:
                ((LazyServiceSet) this.first).add((ServiceProvider) this.second);
                return;
            case 22:
                ((LaunchOverlay) this.first).showPoster((Bitmap) this.second);
                return;
            case 23: {
                // The row shows the text the button's overlay gives for its elementValue.
                ElementView button = (ElementView) this.second;
                ((TextView) this.first).setText(button.overlay.getTextOrDefault(button.elementValue));
                return;
            }
            default:
                // Only kinds 6, 12, 13, 22 and 23 are handled; any other is a programming error.
                throw new IllegalStateException("Unknown task kind " + this.kind);
        }
    }
}
