/*
 * Click listener for an element editor. actionId 0 builds a new element row from the editor's
 * current settings and hands it to the controller's insertElement. Any other id opens the editor's
 * detail page and then deletes the edited element.
 */
package unnamed;

import android.content.ContentValues;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public final class ElementClickListener implements View.OnClickListener {
    public final int actionId;
    public final ElementEditor host;

    public ElementClickListener(ElementEditor elementEditor, int i) {
        this.actionId = i;
        this.host = elementEditor;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        ElementEditor elementEditor = this.host;
        switch (i) {
            case 0:
                // Labels pair with values by index, and there may be fewer labels than values.
                ArrayList arrayList = elementEditor.valueLabels;
                ArrayList arrayList2 = elementEditor.valueList;
                ContentValues contentValues = new ContentValues();
                contentValues.put("element_type", 54);
                // Width and height both take elementSize, so the new element is square.
                contentValues.put("element_width", Integer.valueOf(elementEditor.elementSize));
                contentValues.put("element_height", Integer.valueOf(elementEditor.elementSize));
                contentValues.put("element_text", elementEditor.elementText);
                contentValues.put("element_layer", Integer.valueOf(elementEditor.elementLayer));
                int elementCentralX = elementEditor.getElementCentralX();
                // The centre moves right by half the width and is then clamped. For example,
                // centre 100, width 40 and bounds 0..500 give 120, while centre 490 gives 500.
                // Math.min runs first, so if minCentralX exceeds maxCentralX the result is
                // minCentralX.
                contentValues.put("element_central_x", Integer.valueOf(Math.max(Math.min((elementEditor.getElementWidth() / 2) + elementCentralX, elementEditor.maxCentralX), elementEditor.minCentralX)));
                contentValues.put("element_central_y", Integer.valueOf(elementEditor.getElementCentralY()));
                contentValues.put("element_thick", Integer.valueOf(elementEditor.elementThick));
                contentValues.put("element_color", Integer.valueOf(elementEditor.elementColor));
                contentValues.put("element_pressed_color", Integer.valueOf(elementEditor.elementPressedColor));
                contentValues.put("element_background_color", Integer.valueOf(elementEditor.elementBackgroundColor));
                contentValues.put("element_mode", Integer.valueOf(elementEditor.elementMode));
                contentValues.put("element_sense", Integer.valueOf(elementEditor.sensitivity));
                // The boolean flag is stored as the integer 1 or 0.
                contentValues.put("element_flag1", Integer.valueOf(elementEditor.flagEnabled ? 1 : 0));
                JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
                jsonObjectBuilder.putNumber("normalTextColor", elementEditor.elementNormalTextColor);
                jsonObjectBuilder.putNumber("pressedTextColor", elementEditor.elementPressedTextColor);
                jsonObjectBuilder.putNumber("centerTextColor", elementEditor.centerTextColor);
                jsonObjectBuilder.putNumber("textSizePercent", elementEditor.textSizePercent);
                jsonObjectBuilder.putNumber("centerTextSizePercent", elementEditor.centerTextSizePercent);
                jsonObjectBuilder.putNumber("triggerTextSizePercent", elementEditor.triggerTextSizePercent);
                jsonObjectBuilder.putBoolean("previewGroupChildren", elementEditor.previewGroupChildren);
                // Text colours, size percentages and the preview flag are packed into one JSON
                // string column.
                contentValues.put("extra_attributes", new JsonSerializer().treeToJson(jsonObjectBuilder));
                ArrayList arrayList3 = new ArrayList();
                // Each value becomes "value|label" when its label exists and is non-empty, and
                // plain value otherwise; values [a,b] with labels [A] give a|A and b.
                for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                    String str = (String) arrayList2.get(i2);
                    String str2 = i2 < arrayList.size() ? (String) arrayList.get(i2) : "";
                    if (str2 != null && !str2.isEmpty()) {
                        arrayList3.add(str + "|" + str2);
                    } else {
                        arrayList3.add(str);
                    }
                }
                StringBuilder sb = new StringBuilder();
                Iterator it = arrayList3.iterator();
                // Joins the entries with commas and no trailing separator; an empty value list
                // yields an empty string.
                if (it.hasNext()) {
                    while (true) {
                        sb.append((CharSequence) it.next());
                        if (!it.hasNext()) {
                            break;
                        } else {
                            sb.append((CharSequence) ",");
                        }
                    }
                }
                contentValues.put("element_value", sb.toString());
                elementEditor.elementController.insertElement(contentValues);
                break;
            default:
                // The detail page is opened before deleteElement runs on the same editor.
                ElementEditController elementEditController = elementEditor.elementController;
                elementEditController.openDetailPage(elementEditor.pageLayout);
                elementEditController.deleteElement(elementEditor);
                break;
        }
    }
}
