package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.limelight.thor.cyberpalm.R;

import java.util.HashMap;

/**
 * Element of element_type 30, the digital stick: as the analog stick, but each axis is at rest inside the dead
 * zone (element_sense per cent of the radius) and at full scale past it.
 */
public class ElementType30 extends ElementType20 {
    public int elementSense;

    public ElementType30(HashMap attrs, ElementEditController controller, DeviceOverlay overlay, Context context) {
        super(attrs, controller, overlay, context);
        this.elementSense = longValue(attrs, "element_sense", 30);
    }

    public void setElementDeadZoneRadius(int sense) {
        this.elementSense = sense;
        // Redraws only; nothing is saved here.
        invalidate();
    }

    @Override
    protected int axis(float offset, float radius) {
        // Inside the dead zone, edge included, the axis is 0. Past it, only the sign counts:
        // ±32767 however far the finger goes.
        return Math.abs(offset) <= percentOf(radius, elementSense) ? 0 : offset > 0 ? Short.MAX_VALUE : -Short.MAX_VALUE;
    }

    @Override
    public ContentValues currentValues() {
        ContentValues values = super.currentValues();
        values.put("element_sense", elementSense);
        return values;
    }

    @Override
    protected void bindPage() {
        // The analog title is set by super first; this digital title replaces it.
        super.bindPage();
        setTitle(R.string.page_edit_add_digital_stick_text);
        bindSeekbar(R.id.page_element_central_x, minCentralX, maxCentralX, getElementCentralX(), new ElementSeekBarListener(this, 1));
        // Dead zone from 0 to 100 per cent of the radius.
        bindSeekbar(R.id.page_element_sense, 0, 100, elementSense, new ElementSeekBarListener(this, 2));
        bindSeekbar(R.id.page_element_thick, 0, 20, elementThick, new ElementSeekBarListener(this, 3));
        bindSeekbar(R.id.page_element_layer, 0, 100, elementLayer, new ElementSeekBarListener(this, 0));
    }
}
