package unnamed;

import android.content.ContentValues;
import android.content.Context;

import java.util.HashMap;

/** Element of element_type 30, the digital stick: its dead zone is element_sense per cent of the radius. */
public class ElementType30 extends ButtonElement {
    public int elementSense;

    public ElementType30(HashMap attrs, ElementEditController controller, DeviceOverlay overlay, Context context) {
        super(attrs, controller, context);
        this.elementSense = longValue(attrs, "element_sense", 30);
    }

    public void setElementDeadZoneRadius(int sense) {
        this.elementSense = sense;
        invalidate();
    }

    @Override
    public ContentValues currentValues() {
        ContentValues values = super.currentValues();
        values.put("element_sense", elementSense);
        return values;
    }
}
