package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.limelight.thor.cyberpalm.R;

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
        // An element is masked exactly when its stored key is the empty string, so masking needs
        // no column of its own.
        this.maskEnabled = "".equals(elementValue);
    }

    /** Redraws and stores the new key state. */
    public void updateState() {
        invalidate();
        // Saves after every redraw, so each key state change is stored at once.
        saveInfo();
    }

    @Override
    protected void bindPage() {
        super.bindPage();
        setTitle(R.string.page_edit_add_digital_movable_button_text);
        TextView value = (TextView) pageLayout.findViewById(R.id.page_element_value);
        bindSeekbar(R.id.page_element_central_y, minCentralY, maxCentralY, getElementCentralY(), new SeekHandler(this, 2));
        // The radius max is half the smaller side, taken when the page opens; resizing later does
        // not change it.
        bindSeekbar(R.id.page_element_radius, 0, Math.min(getElementWidth(), getElementHeight()) / 2, elementRadius, new SeekHandler(this, 0));
        bindSeekbar(R.id.page_element_layer, 0, 100, elementLayer, new SeekHandler(this, 1));
        Switch mask = (Switch) row(R.id.page_element_mask);
        Switch exclusive = (Switch) row(R.id.page_element_exclusive);
        mask.setChecked(maskEnabled);
        // Exclusive is mode 1; other mode values show as off.
        exclusive.setChecked(exclusiveMode == 1);
        ((View) value.getParent()).setVisibility(maskEnabled ? View.GONE : View.VISIBLE);
        ((View) mask.getParent()).setVisibility(exclusiveMode == 1 ? View.GONE : View.VISIBLE);
        // Runnable2 kind 23 shows the key in the key row again after a mask change.
        Runnable2 showValue = new Runnable2(value, 23, this);
        // Each switch gets the other switch and the row it hides: mask hides the key row,
        // exclusive hides the mask row.
        mask.setOnCheckedChangeListener(new CheckedChangeHandler(this, (View) value.getParent(), exclusive, showValue, 0));
        exclusive.setOnCheckedChangeListener(new CheckedChangeHandler(this, (View) mask.getParent(), mask, showValue, 1));
    }

    @Override
    public ContentValues currentValues() {
        ContentValues values = super.currentValues();
        // Only the exclusive mode gets a column; the mask state follows from the stored value.
        values.put("element_mode", exclusiveMode);
        return values;
    }
}
