package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.limelight.binding.input.advance_setting.superpage.NumberSeekbar;
import com.limelight.thor.cyberpalm.R;

import java.util.HashMap;

/** Element of element_type 3, the pad: besides its own key it names an up, down, left and right key. */
public class ElementHolder2 extends ButtonElement {
    /**
     * Each direction is its column's text, or the literal text "null" when the column is missing
     * or not a string.
     */
    public String upValue;
    public String downValue;
    public String leftValue;
    public String rightValue;

    public ElementHolder2(HashMap attrs, ElementEditController controller, DeviceOverlay overlay, Context context) {
        super(attrs, controller, context);
        this.upValue = textValue(attrs, "element_up_value");
        this.downValue = textValue(attrs, "element_down_value");
        this.leftValue = textValue(attrs, "element_left_value");
        this.rightValue = textValue(attrs, "element_right_value");
    }

    static String textValue(HashMap attrs, String key) {
        // Non-string values, including numbers, also become "null". currentValues then stores that
        // as text, not SQL NULL.
        return attrs.get(key) instanceof String ? (String) attrs.get(key) : "null";
    }

    @Override
    public ContentValues currentValues() {
        ContentValues values = super.currentValues();
        values.put("element_up_value", upValue);
        values.put("element_down_value", downValue);
        values.put("element_left_value", leftValue);
        values.put("element_right_value", rightValue);
        return values;
    }

    @Override
    protected void bindPage() {
        super.bindPage();
        setTitle(R.string.page_edit_add_pad_text);
        NumberSeekbar radius = bindRadius();
        // Width and height listeners share the radius seekbar; kind 0 is width, 1 height.
        bindSeekbar(R.id.page_element_width, minWidth, maxWidth, getElementWidth(), new SizeSeekListener(this, radius, 0));
        bindSeekbar(R.id.page_element_height, minHeight, maxHeight, getElementHeight(), new SizeSeekListener(this, radius, 1));
        bindActions(new ElementClickListener2(this, 0), new ElementClickListener2(this, 1));
    }
}
