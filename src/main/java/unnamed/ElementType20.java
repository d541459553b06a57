package unnamed;

import android.content.Context;

import com.limelight.thor.cyberpalm.R;

import java.util.HashMap;

/** Element of element_type 20 on the on-screen control overlay. */
public class ElementType20 extends ButtonElement {
    public ElementType20(HashMap attrs, ElementEditController controller, DeviceOverlay overlay, Context context) {
        super(attrs, controller, context);
    }

    @Override
    protected void bindPage() {
        super.bindPage();
        setTitle(R.string.page_edit_add_analog_stick_text);
    }
}
