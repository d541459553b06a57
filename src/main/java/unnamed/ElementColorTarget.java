package unnamed;

import android.content.Context;

import java.util.HashMap;

/** Element of element_type 1 on the on-screen control overlay. */
public class ElementColorTarget extends ButtonElement {
    public ElementColorTarget(HashMap attrs, ElementEditController controller, DeviceOverlay overlay, Context context) {
        super(attrs, controller, context);
    }
}
