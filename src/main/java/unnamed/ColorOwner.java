package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

import com.limelight.thor.cyberpalm.R;

import java.util.HashMap;

/**
 * Element of element_type 31, the invisible analog stick: a middle key and four direction keys
 * picked on the device page (valuePicker), and its dead-zone sense in per cent. Its touches go through
 * the invisible digital stick built from the same row, which turns a drag into the direction keys.
 */
public class ColorOwner extends ButtonElement {
    public final DeviceOverlay valuePicker;
    public String upValue;
    public String downValue;
    public String leftValue;
    public String rightValue;
    public String middleValue;
    public int elementSense;
    public final ElementType33 stick;

    public ColorOwner(HashMap attrs, ElementEditController controller, DeviceOverlay overlay, Context context) {
        super(attrs, controller, context);
        this.valuePicker = overlay;
        this.upValue = ElementHolder2.textValue(attrs, "element_up_value");
        this.downValue = ElementHolder2.textValue(attrs, "element_down_value");
        this.leftValue = ElementHolder2.textValue(attrs, "element_left_value");
        this.rightValue = ElementHolder2.textValue(attrs, "element_right_value");
        this.middleValue = ElementHolder2.textValue(attrs, "element_middle_value");
        // The sense defaults to 30 per cent when the row has none.
        this.elementSense = longValue(attrs, "element_sense", 30);
        // The stick is built from the same attrs and takes every touch; this element only mirrors
        // its pressed state.
        this.stick = new ElementType33(attrs, controller, overlay, context);
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        // The pressed state is copied from the stick and redrawn after every event, whether or not
        // it was handled.
        boolean handled = stick.handleTouch(event);
        setPressed(stick.isPressed());
        invalidate();
        return handled;
    }

    @Override
    public ContentValues currentValues() {
        // The five key values and the sense go on top of the base element's columns, under the
        // same keys the constructor reads.
        ContentValues values = super.currentValues();
        values.put("element_up_value", upValue);
        values.put("element_down_value", downValue);
        values.put("element_left_value", leftValue);
        values.put("element_right_value", rightValue);
        values.put("element_middle_value", middleValue);
        values.put("element_sense", elementSense);
        return values;
    }

    @Override
    protected void bindPage() {
        setTitle(R.string.page_edit_add_invisible_analog_stick_text);
        // rows and values must stay in the same order. The listener code is the index plus 2, so
        // middle is 2 and right is 6; codes 0 and 1 go to the actions.
        int[] rows = {R.id.page_element_middle_value, R.id.page_element_up_value, R.id.page_element_down_value,
                R.id.page_element_left_value, R.id.page_element_right_value};
        String[] values = {middleValue, upValue, downValue, leftValue, rightValue};
        for (int i = 0; i < rows.length; i++) {
            TextView key = (TextView) row(rows[i]);
            key.setText(valuePicker.getTextOrDefault(values[i]));
            key.setOnClickListener(new ElementClickListener3(this, i + 2));
        }
        // Each colour row pairs two ColorBinding codes, 0 to 5 in order.
        bindColor(R.id.page_element_normal_color, new ColorBinding(this, 0), new ColorBinding(this, 1));
        bindColor(R.id.page_element_pressed_color, new ColorBinding(this, 2), new ColorBinding(this, 3));
        bindColor(R.id.page_element_background_color, new ColorBinding(this, 4), new ColorBinding(this, 5));
        bindActions(new ElementClickListener3(this, 0), new ElementClickListener3(this, 1));
    }
}
