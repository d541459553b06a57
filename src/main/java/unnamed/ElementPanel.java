package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.limelight.binding.input.advance_setting.superpage.NumberSeekbar;
import com.limelight.thor.cyberpalm.R;

import java.util.HashMap;

/**
 * Element of element_type 32, the combine button: its key, a middle key and the sense (per cent)
 * that decides between them.
 */
public class ElementPanel extends ButtonElement {
    public String elementMiddleValue;
    public int elementSense;

    public ElementPanel(HashMap attrs, ElementEditController controller, DeviceOverlay overlay, Context context) {
        super(attrs, controller, context);
        // Same rule as the pad's directions: missing or non-text becomes "null".
        this.elementMiddleValue = ElementHolder2.textValue(attrs, "element_middle_value");
        // Sense is 30 when the column is missing; currentValues then stores 30.
        this.elementSense = longValue(attrs, "element_sense", 30);
    }

    @Override
    public ContentValues currentValues() {
        ContentValues values = super.currentValues();
        values.put("element_middle_value", elementMiddleValue);
        values.put("element_sense", elementSense);
        return values;
    }

    @Override
    protected void bindPage() {
        super.bindPage();
        setTitle(R.string.page_edit_add_digital_combine_button_text);
        NumberSeekbar radius = bindRadius();
        // Width and height listeners share the radius seekbar; kind 0 is width, 1 height.
        bindSeekbar(R.id.page_element_width, minWidth, maxWidth, getElementWidth(), new ElementSizeSeekListener(this, radius, 0));
        bindSeekbar(R.id.page_element_height, minHeight, maxHeight, getElementHeight(), new ElementSizeSeekListener(this, radius, 1));
        bindActions(new ElementClickHandler(this, 0), new ElementClickHandler(this, 1));
    }
}
