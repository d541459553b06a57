package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * Element type 2, the movable digital button: its key can be masked (sends nothing while masked,
 * the old key is kept to restore) or made exclusive.
 */
public final class ElementView extends ButtonElement {
    public final OverlayTouchInput inputHandler;
    public final DeviceOverlay overlay;
    public boolean maskEnabled;
    public String savedValue;
    public int exclusiveMode;

    public ElementView(HashMap attrs, ElementEditController controller, OverlayTouchInput inputHandler, DeviceOverlay overlay, Context context) {
        super(attrs, controller, context);
        this.inputHandler = inputHandler;
        this.overlay = overlay;
        this.exclusiveMode = longValue(attrs, "element_mode", 0);
        this.maskEnabled = "".equals(elementValue);
    }

    /** Redraws and stores the new key state. */
    public void updateState() {
        invalidate();
        saveInfo();
    }
}
