package unnamed;

import android.content.ContentValues;
import android.view.View;

/**
 * Click handler for an edited element, where type picks the action. Type 0 inserts a copy of the
 * element through its controller. Any other value calls openDetailPage with the element's
 * pageLayout, then deletes the element. The copy carries the source's values, size, layer, colors
 * and text settings, and only its x position moves.
 */
public final class ElementClickListener2 implements View.OnClickListener {
    public final int type;

    public final ElementHolder2 owner;

    public ElementClickListener2(ElementHolder2 owner, int type) {
        this.type = type;
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        int type = this.type;
        ElementHolder2 element = this.owner;
        switch (type) {
            case 0:
                ContentValues values = new ContentValues();
                // element_type is always written as 3 here.
                values.put("element_type", 3);
                values.put("element_text", element.elementText);
                values.put("element_value", element.elementValue);
                values.put("element_up_value", element.upValue);
                values.put("element_down_value", element.downValue);
                values.put("element_left_value", element.leftValue);
                values.put("element_right_value", element.rightValue);
                values.put("element_width", element.getElementWidth());
                values.put("element_height", element.getElementHeight());
                values.put("element_layer", element.elementLayer);
                // copy is shifted right by the element's width, clamped to the allowed range
                int max = Math.max(Math.min(element.getElementCentralX() + element.getElementWidth(), element.maxCentralX), element.minCentralX);
                values.put("element_central_x", max);
                // Y stays the same, so the copy sits beside the source on the same row.
                values.put("element_central_y", element.getElementCentralY());

                values.put("element_radius", element.elementRadius);
                values.put("element_thick", element.elementThick);
                values.put("element_color", element.elementColor);
                values.put("element_pressed_color", element.elementPressedColor);
                values.put("element_background_color", element.elementBackgroundColor);
                values.put("normalTextColor", element.elementNormalTextColor);
                values.put("pressedTextColor", element.elementPressedTextColor);
                values.put("textSizePercent", element.textSizePercent);

                element.elementController.insertElement(values);
                break;
            default:
                ElementEditController controller = element.elementController;
                // The detail page is opened before the delete runs, while the element is still in
                // place.
                controller.openDetailPage(element.pageLayout);
                controller.deleteElement(element);
        }
    }
}
