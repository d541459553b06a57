package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import com.limelight.thor.cyberpalm.R;

import java.util.HashMap;

/** Element of element_type 1, the switch button: each press flips its key between held and released. */
public class ElementColorTarget extends ButtonElement {
    public ElementColorTarget(HashMap attrs, ElementEditController controller, DeviceOverlay overlay, Context context) {
        super(attrs, controller, context);
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        // Only the down event flips the state. Moves and releases are consumed without effect.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The state is set before the feedback and the binding call, so onToggle gets the new
            // value.
            setPressed(!isPressed());
            elementController.vibrateFeedback();
            // With no key bound, only the visual state flips.
            if (keyBinding != null) {
                keyBinding.onToggle(isPressed());
            }
            invalidate();
        }
        return true;
    }

    @Override
    protected void bindPage() {
        setTitle(R.string.page_edit_add_digital_switch_button_text);
        bindValue();
        bindText();
        // Each colour row takes two accessors with consecutive kinds.
        bindColor(R.id.page_element_normal_color, new ElementColorAccessor(this, 0), new ElementColorAccessor(this, 1));
        bindColor(R.id.page_element_pressed_color, new ElementColorAccessor(this, 2), new ElementColorAccessor(this, 3));
        bindColor(R.id.page_element_background_color, new ElementColorAccessor(this, 4), new ElementColorAccessor(this, 5));
        bindColor(R.id.page_element_normal_text_color, new ElementColorAccessor(this, 6), new ElementColorAccessor(this, 7));
        bindColor(R.id.page_element_pressed_text_color, new ElementColorAccessor(this, 8), new ElementColorAccessor(this, 9));
        bindActions(new ClickListener(this, 0), new ClickListener(this, 1));
    }
}
