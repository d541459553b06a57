package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * A key pick on the device page for one of an invisible analog stick's keys (kind 8 middle, 9 up,
 * 10 down, 11 left, 12 right): the picked key is stored, saved and shown on the clicked view.
 */
public final class PendingAction implements TextSelectionListener {
    public final ElementClickListener3 source;
    public final int kind;
    public final View view;

    public PendingAction(ElementClickListener3 source, int kind, View view) {
        this.source = source;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onTextSelected(TextView picked) {
        ColorOwner owner = source.owner;
        // The key comes from the view's tag. A null tag becomes the string "null".
        String value = String.valueOf(picked.getTag());
        // Any kind other than 8 to 11 is treated as right (12).
        switch (kind) {
            case 8:
                owner.middleValue = value;
                // The owner's field and the stick are updated together, so they stay the same.
                owner.stick.setElementMiddleValue(value);
                break;
            case 9:
                owner.upValue = value;
                owner.stick.setElementUpValue(value);
                break;
            case 10:
                owner.downValue = value;
                owner.stick.setElementDownValue(value);
                break;
            case 11:
                owner.leftValue = value;
                owner.stick.setElementLeftValue(value);
                break;
            default:
                owner.rightValue = value;
                owner.stick.setElementRightValue(value);
                break;
        }
        // Saved after every pick.
        owner.saveInfo();
        // Only a TextView shows the picked key; other views are left as they are.
        if (view instanceof TextView) {
            ((TextView) view).setText(owner.valuePicker.getTextOrDefault(value));
        }
    }
}
