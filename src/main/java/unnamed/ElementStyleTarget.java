package unnamed;

import android.content.Context;

import com.limelight.thor.cyberpalm.R;

import java.util.HashMap;

/** Element of element_type 0 on the on-screen control overlay. */
public class ElementStyleTarget extends ButtonElement {
    public ElementStyleTarget(HashMap attrs, ElementEditController controller, DeviceOverlay overlay, Context context) {
        super(attrs, controller, context);
    }

    @Override
    protected void bindPage() {
        // Does not call super.bindPage, so every row of this page is bound here.
        setTitle(R.string.page_edit_add_digital_common_button_text);
        bindValue();
        bindText(new ElementStyleAccessor(this, 0));
        // Each colour row takes a getter and a setter accessor, as bindColor does for the wheel.
        // Kinds run in pairs, 1 and 2 through 9 and 10, in row order.
        bindColor(R.id.page_element_background_color, new ElementStyleAccessor(this, 1), new ElementStyleAccessor(this, 2));
        bindColor(R.id.page_element_normal_text_color, new ElementStyleAccessor(this, 3), new ElementStyleAccessor(this, 4));
        bindColor(R.id.page_element_pressed_text_color, new ElementStyleAccessor(this, 5), new ElementStyleAccessor(this, 6));
        bindColor(R.id.page_element_normal_color, new ElementStyleAccessor(this, 7), new ElementStyleAccessor(this, 8));
        bindColor(R.id.page_element_pressed_color, new ElementStyleAccessor(this, 9), new ElementStyleAccessor(this, 10));
        bindActions(new ClickListener(this, 0), new ClickListener(this, 1));
    }
}
