package unnamed;

import android.graphics.Canvas;

/** Canvas reorder barriers through the public API of Android 10. */
public final class CanvasApi29 {
    private CanvasApi29() {}

    /**
     * enableZ and disableZ exist only from API 29, so callers must check the level first.
     */
    public static void insertBarrier(Canvas canvas, boolean enableReorder) {
        if (enableReorder) {
            canvas.enableZ();
        } else {
            canvas.disableZ();
        }
    }
}
