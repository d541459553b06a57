package unnamed;

import android.view.View;

/** Re-lays out the panel when the decor (kind 0) or the panel row (kind 1) changes size. */
public final class LayoutChangeHook implements View.OnLayoutChangeListener {
    public final SecondScreenController controller;
    public final int kind;

    public LayoutChangeHook(SecondScreenController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only size changes count; a pure move keeps width and height and schedules nothing.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            // true only for the panel row.
            controller.scheduleLayout(kind == 1);
        }
    }
}
