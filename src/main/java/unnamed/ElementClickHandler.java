/*
 * Click listener for an ElementPanel whose action code picks the effect. Code 0 inserts a new
 * type-32 element built from the panel's settings through the panel's controller. Code 1 opens the
 * detail page for the panel's page layout and then deletes the element. Any other code posts a
 * DeferredAction to the panel.
 */
package unnamed;

import android.content.ContentValues;
import android.view.View;

public final class ElementClickHandler implements View.OnClickListener {
	public final int action;
	public final ElementPanel panel;

	@Override
	public void onClick(View view)
	{
		int action = this.action;
		ElementPanel panel = this.panel;
		switch (action) {
			case 0: {
				int centralX = panel.getElementCentralX();
				ContentValues values = new ContentValues();
				values.put("element_type", 32);
				values.put("element_value", panel.elementValue);
				values.put("element_middle_value", panel.elementMiddleValue);
				values.put("element_sense", panel.elementSense);
				values.put("element_width", panel.getElementWidth());
				values.put("element_height", panel.getElementHeight());
				values.put("element_layer", panel.elementLayer);
				// The new centre sits one element width right of the panel's and is clamped to the
				// panel's range: centre 100, width 50 and max 120 give min(150, 120) = 120, then
				// max with the minimum.
				values.put("element_central_x", Math.max(Math.min(centralX + panel.getElementWidth(), panel.maxCentralX), panel.minCentralX));
				values.put("element_central_y", panel.getElementCentralY());
				values.put("element_radius", panel.elementRadius);
				values.put("element_thick", panel.elementThick);
				values.put("element_color", panel.elementColor);
				values.put("element_pressed_color", panel.elementPressedColor);
				values.put("element_background_color", panel.elementBackgroundColor);

				panel.elementController.insertElement(values);
			}
			break;

			case 1: {

				ElementEditController controller = panel.elementController;
				controller.openDetailPage(panel.pageLayout);
				controller.deleteElement(panel);
			}
			break;

			default: {
				DeferredAction task = new DeferredAction(this, view, 6);
				panel.post(task);
			}
		}
	}
	
	public ElementClickHandler(ElementPanel panel, int action)
	{
		this.action = action;
		this.panel = panel;
	}

}
