package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.limelight.thor.cyberpalm.R;

/**
 * Clicks of the control editor. On the edit page (owner an ElementEditController): 6 leaves edit
 * mode, 7 auto-colours all elements, the others add an element of a type. On an element's info
 * page (owner an Element): 0 copies it, 1 deletes it, 2 to 6 pick the middle, up, down, left or
 * right key of the invisible digital stick on the device page, 7 a button's key.
 */
public final class ClickListener implements View.OnClickListener, TextSelectionListener {
    public final Object owner;
    public final int kind;

    public ClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // An edit-page owner uses the edit-page meaning of kind; the same numbers mean other
        // actions on an element.
        if (owner instanceof ElementEditController) {
            onEditPageClick((ElementEditController) owner);
            return;
        }
        Element element = (Element) owner;
        ElementEditController controller = element.elementController;
        switch (kind) {
            case 0: {
                ContentValues values = new ContentValues();
                // Copies the element's stored row if there is one; otherwise the copy starts empty
                // apart from the new position.
                Cursor cursor = controller.host.getDatabase().readDb.query("element", null, "config_id = ? AND element_id = ?",
                        new String[]{String.valueOf(controller.configId), String.valueOf(element.elementId)}, null, null, null);
                if (cursor.moveToFirst()) {
                    DatabaseUtils.cursorRowToContentValues(cursor, values);
                }
                cursor.close();
                // The id is dropped so the copy does not carry the source element's id.
                values.remove("element_id");
                // Shifts the copy right by half the width, integer division. Example: centre 500,
                // width 200 gives 600.
                values.put("element_central_x", element.getElementCentralX() + element.getElementWidth() / 2);
                controller.insertElement(values);
                return;
            }
            case 1:
                controller.deleteElement(element);
                // After deleting, the info page goes back to the edit page.
                controller.host.getPageNavigator().showPage(controller.editPage);
                return;
            default:
                // Kinds 2 to 7 open the device page; a picked key comes back through
                // onTextSelected with this listener's kind.
                controller.deviceOverlay.attach(this);
        }
    }

    @Override
    public void onTextSelected(TextView view) {
        // A button takes the picked tag as its value whatever the kind.
        if (owner instanceof ButtonElement) {
            ButtonElement button = (ButtonElement) owner;
            button.setElementValue(String.valueOf(view.getTag()));
            button.saveInfo();
            button.bindValue();
            return;
        }
        ElementType33 stick = (ElementType33) owner;
        String value = String.valueOf(view.getTag());
        switch (kind) {
            case 2:
                stick.setElementMiddleValue(value);
                break;
            case 3:
                stick.setElementUpValue(value);
                break;
            case 4:
                stick.setElementDownValue(value);
                break;
            case 5:
                stick.setElementLeftValue(value);
                break;
            default:
                // Kind 6 and any kind not matched above set the right key.
                stick.setElementRightValue(value);
        }
        stick.saveInfo();
        stick.getInfoPage();
    }

    private void onEditPageClick(ElementEditController controller) {
        switch (kind) {
            case 6:
                controller.setEditMode(1);
                controller.host.getPageNavigator().hide(controller.editPage);
                return;
            case 7: {
                // Auto-colour runs only when at least one element supports it; otherwise a toast
                // says none do.
                int supported = 0;
                for (Element element : controller.elementViews) {
                    if (element.hasAutoColor()) {
                        supported++;
                    }
                }
                if (supported == 0) {
                    Toast.makeText(controller.context, R.string.crown_auto_color_no_supported_elements, Toast.LENGTH_SHORT).show();
                } else {
                    UnknownTypeHandler.requestFrame(controller.game, new LevelRequirement(21, controller, null, controller.editPage, false));
                }
                return;
            }
            case 0:
            case 1: {
                // The invisible analog stick (type 31) starts from the invisible digital stick's row.
                ContentValues stick = ElementType33.getInitialInfo();
                // Kind 1 keeps the digital stick's own type.
                if (kind == 0) {
                    stick.put("element_type", 31);
                }
                controller.insertElement(stick);
                return;
            }
            default:
                controller.insertElement(ButtonElement.initialInfo(elementType(kind)));
        }
    }

    /** The element type each add button of the edit page creates. */
    static int elementType(int kind) {
        switch (kind) {
            case 8: return 0;
            case 9: return 1;
            case 10: return 2;
            case 11: return 3;
            case 12: return 20;
            case 13: return 30;
            case 2: return 50;
            case 3: return 32;
            case 4: return 4;
            // Any kind not listed maps to type 54.
            default: return 54;
        }
    }
}
