package unnamed;

import android.content.ContentValues;
import android.content.Context;

import java.util.HashMap;

/**
 * Element of element_type 31, the invisible analog stick: a middle key and four direction keys
 * picked on the device page (valuePicker), and its dead-zone sense in per cent.
 */
public class ColorOwner extends ButtonElement {
    public final DeviceOverlay valuePicker;
    public String upValue;
    public String downValue;
    public String leftValue;
    public String rightValue;
    public String middleValue;
    public int elementSense;

    public ColorOwner(HashMap attrs, ElementEditController controller, DeviceOverlay overlay, Context context) {
        super(attrs, controller, context);
        this.valuePicker = overlay;
        this.upValue = ElementHolder2.textValue(attrs, "element_up_value");
        this.downValue = ElementHolder2.textValue(attrs, "element_down_value");
        this.leftValue = ElementHolder2.textValue(attrs, "element_left_value");
        this.rightValue = ElementHolder2.textValue(attrs, "element_right_value");
        this.middleValue = ElementHolder2.textValue(attrs, "element_middle_value");
        this.elementSense = longValue(attrs, "element_sense", 30);
    }

    @Override
    public ContentValues currentValues() {
        ContentValues values = super.currentValues();
        values.put("element_up_value", upValue);
        values.put("element_down_value", downValue);
        values.put("element_left_value", leftValue);
        values.put("element_right_value", rightValue);
        values.put("element_middle_value", middleValue);
        values.put("element_sense", elementSense);
        return values;
    }
}
