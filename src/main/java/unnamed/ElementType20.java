package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import com.limelight.thor.cyberpalm.R;

import java.util.HashMap;

/**
 * Element of element_type 20, the analog stick: while touched, the finger's offset from the centre
 * (up positive, the radius full scale) goes to its key's range callback, which moves the picked stick
 * (LS or RS); release centres it.
 */
public class ElementType20 extends ButtonElement {
    public ElementType20(HashMap attrs, ElementEditController controller, DeviceOverlay overlay, Context context) {
        super(attrs, controller, context);
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        // Base handling runs first; this method consumes every event regardless of its result.
        super.handleTouch(event);
        int action = event.getActionMasked();
        boolean released = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // A zero-sized view is skipped, so axis never divides by zero.
        if (keyBinding != null && radius > 0) {
            keyBinding.onRangeChanged(released ? 0 : axis(event.getX() - getWidth() / 2f, radius),
                    released ? 0 : axis(getHeight() / 2f - event.getY(), radius));
        }
        return true;
    }

    /** One axis of the stick from the finger's offset on it. */
    protected int axis(float offset, float radius) {
        // Clamped to [-1, 1], then scaled. Radius 100 and offset 50 give 16384; offset 150 gives
        // 32767. The minimum is -32767, never -32768.
        return Math.round(Math.max(-1f, Math.min(1f, offset / radius)) * Short.MAX_VALUE);
    }

    @Override
    protected void bindPage() {
        super.bindPage();
        setTitle(R.string.page_edit_add_analog_stick_text);
    }
}
