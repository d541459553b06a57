/*
 * Handles clicks on an on-screen control element's edit page, with the action chosen by the
 * variant. Variant 0 builds a copy of the owner's settings as ContentValues and hands it to the
 * element controller to insert. Variant 1 opens the detail page and deletes the element. Variants
 * 2 to 5, and any other value, each attach a PendingAction with their own code to the owner's
 * value picker.
 */
package unnamed;

import android.content.ContentValues;
import android.view.View;

public final class ElementClickListener3 implements View.OnClickListener {
    public final int variant;
    public final ColorOwner owner;

    public ElementClickListener3(ColorOwner colorOwner, int i) {
        this.variant = i;
        this.owner = colorOwner;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        ColorOwner owner = this.owner;
        switch (variant) {
            case 0:
                {
                    // copy of this element, central x moved by its width and kept within bounds
                    ContentValues values = new ContentValues();
                    // The type is fixed at 31 rather than read from the owner.
                    values.put("element_type", Integer.valueOf(31));
                    values.put("element_up_value", owner.upValue);
                    values.put("element_down_value", owner.downValue);
                    values.put("element_left_value", owner.leftValue);
                    values.put("element_right_value", owner.rightValue);
                    values.put("element_middle_value", owner.middleValue);
                    values.put("element_sense", Integer.valueOf(owner.elementSense));
                    values.put("element_width", Integer.valueOf(owner.getElementWidth()));
                    values.put("element_height", Integer.valueOf(owner.getElementHeight()));
                    values.put("element_layer", Integer.valueOf(owner.elementLayer));
                    int elementCentralX = owner.getElementCentralX();
                    // The new x is the current central x plus the width, first capped at
                    // maxCentralX and then raised to at least minCentralX. For example, x 500,
                    // width 100, max 550 and min 50 give min(600, 550) = 550, then max(550, 50) =
                    // 550. If min exceeds max, the min wins.
                    values.put("element_central_x",
                            Integer.valueOf(Math.max(Math.min(owner.getElementWidth() + elementCentralX, owner.maxCentralX), owner.minCentralX)));
                    // Only x is shifted; the copy keeps the original's central y.
                    values.put("element_central_y", Integer.valueOf(owner.getElementCentralY()));
                    values.put("element_radius", Integer.valueOf(owner.elementRadius));
                    values.put("element_thick", Integer.valueOf(owner.elementThick));
                    values.put("element_color", Integer.valueOf(owner.elementColor));
                    values.put("element_pressed_color", Integer.valueOf(owner.elementPressedColor));
                    values.put("element_background_color", Integer.valueOf(owner.elementBackgroundColor));
                    owner.elementController.insertElement(values);
                    return;
                }
            case 1:
                {
                    ElementEditController controller = owner.elementController;
                    // The owner's page layout is passed to openDetailPage before deleteElement
                    // removes the owner.
                    controller.openDetailPage(owner.pageLayout);
                    controller.deleteElement(owner);
                    return;
                }
            case 2:
                {
                    // The picking variants differ only in the code passed with this listener and
                    // the clicked view: 8 for variant 2, 9 to 11 for variants 3 to 5, and 12 for
                    // any other variant.
                    PendingAction action = new PendingAction(this, 8, view);
                    owner.valuePicker.attach(action);
                    return;
                }
            case 3:
                {
                    PendingAction action = new PendingAction(this, 9, view);
                    owner.valuePicker.attach(action);
                    return;
                }
            case 4:
                {
                    PendingAction action = new PendingAction(this, 10, view);
                    owner.valuePicker.attach(action);
                    return;
                }
            case 5:
                {
                    PendingAction action = new PendingAction(this, 11, view);
                    owner.valuePicker.attach(action);
                    return;
                }
            default:
                {
                    PendingAction action = new PendingAction(this, 12, view);
                    owner.valuePicker.attach(action);
                    return;
                }
        }
    }
}
