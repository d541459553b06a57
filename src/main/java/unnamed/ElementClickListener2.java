package unnamed;

import android.content.ContentValues;
import android.view.View;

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
                values.put("element_type", 3);
                values.put("element_text", element.elementText);
                values.put("element_value", element.elementValue);
                values.put("element_up_value", element.upValue);
                values.put("element_down_value", element.downValue);
                values.put("element_left_value", element.leftValue);
                values.put("element_right_value", element.rightValue);
                values.put("element_width", element.getElementWidth());
                values.put("element_height", element.getElementHeight());
                values.put("element_layer", element.layer);
                // copy is shifted right by the element's width, clamped to the allowed range
                int max = Math.max(Math.min(element.getElementCentralX() + element.getElementWidth(), element.maxX), element.minX);
                values.put("element_central_x", max);
                values.put("element_central_y", element.getElementCentralY());

                values.put("element_radius", element.radius);
                values.put("element_thick", element.thick);
                values.put("element_color", element.normalColor);
                values.put("element_pressed_color", element.pressedColor);
                values.put("element_background_color", element.backgroundColor);
                values.put("normalTextColor", element.normalTextColor);
                values.put("pressedTextColor", element.pressedTextColor);
                values.put("textSizePercent", element.textSizePercent);

                element.editController.insertElement(values);
                break;
            default:
                ElementEditController controller = element.editController;
                controller.openDetailPage(element.detailPage);
                controller.deleteElement(element.elementId);
        }
    }
}
