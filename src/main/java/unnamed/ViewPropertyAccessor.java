/*
 * Reads, writes and compares one property of a View, where kind picks the property. Kind 0 is the
 * primary flag, kind 1 is text through ViewPropertyHelper, kind 2 is text through ViewTextHelper,
 * and any other kind is the secondary flag. The constructor also fills the inherited resId,
 * viewType, contentType and descriptionRes fields. getValue, setValue and hasChanged use the same
 * kind mapping, so they must change together.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class ViewPropertyAccessor extends ViewHolderBase {
    public final int kind;

    public ViewPropertyAccessor(int resId, Class viewType, int contentType, int descriptionRes, int kind) {
        super(0);
        this.kind = kind;

        this.resId = resId;
        this.viewType = viewType;
        this.contentType = contentType;
        this.descriptionRes = descriptionRes;
    }

    @Override
    public final Object getValue(View view) {

        switch(kind) {

            case 0:
                return ViewPropertyHelper.getPrimaryFlag(view);

            case 1:
                return ViewPropertyHelper.getText(view);

            case 2:
                return ViewTextHelper.getText(view);

            default:
                return ViewPropertyHelper.getSecondaryFlag(view);

        }
    }

    @Override
    public final void setValue(View view, Object object) {
        switch(kind) {

            case 0:
                // The value is cast to Boolean, so passing any other type fails with
                // ClassCastException.
                ViewPropertyHelper.setPrimaryFlag(view, (Boolean) object);
                break;

            case 1:
                ViewPropertyHelper.setText(view, (CharSequence) object);
                break;

            case 2:
                ViewTextHelper.setText(view, (CharSequence) object);
                break;

            default:
                ViewPropertyHelper.setSecondaryFlag(view, (Boolean) object);
                break;

        }
    }

    @Override
    public final boolean hasChanged(Object object, Object o2) {

        boolean z;
        boolean equals = false;
        switch(kind) {

            case 0:
                // Null counts as false, so null compared with FALSE reports no change, while null
                // compared with TRUE reports a change.
                if ((object != null) && ((Boolean)object).booleanValue()) {
                    z = true;
                }
                else {
                    z = false;
                }
                if ((o2 != null) && ((Boolean)o2).booleanValue()) {
                    equals = true;
                }
                return !(z == equals);

            case 1:
                // TextUtils.equals treats two nulls as equal and compares contents otherwise, so
                // "a" against a different CharSequence holding "a" reports no change.
                if (TextUtils.equals((CharSequence)object,  (CharSequence)o2) == false) {
                    return true;
                }

                return false;

            case 2:
                if (TextUtils.equals((CharSequence)object,  (CharSequence)o2) == false) {
                    return true;
                }

                return false;


            default:
                // Same null-as-false rule as kind 0, applied to the secondary flag.
                if ((object != null) && ((Boolean) object).booleanValue()) {
                    z = true;
                }
                else {
                    z = false;
                }

                if ((o2 != null) && ((Boolean)o2).booleanValue()) {
                    equals = true;
                }

                return !(z == equals);

        }
    }
}
