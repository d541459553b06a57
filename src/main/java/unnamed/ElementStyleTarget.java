package unnamed;

import android.content.Context;

import java.util.HashMap;

/** Element of element_type 0 on the on-screen control overlay. */
public class ElementStyleTarget extends ButtonElement {
    public ElementStyleTarget(HashMap attrs, ElementEditController controller, DeviceOverlay overlay, Context context) {
        super(attrs, controller, context);
    }
}
