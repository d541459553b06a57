package unnamed;

import android.text.InputType;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;

/** Fills an autofill ViewStructure for a semantics node (API 26 and above). */
public final class AutofillHelper {
    private AutofillHelper() {}

    /**
     * Like every method here, call only on API 26 or later.
     */
    public static AutofillId getAutofillId(View view) {
        return view.getAutofillId();
    }

    /**
     * Makes this structure a virtual child of parent, identified by virtualId.
     */
    public static void setAutofillId(ViewStructure structure, AutofillId parent, int virtualId) {
        structure.setAutofillId(parent, virtualId);
    }

    public static void setId(ViewStructure structure, int id, String entryName) {
        // Package and type names are passed as null; only the id and the entry name are set.
        structure.setId(id, null, null, entryName);
    }

    /**
     * type is one of the View.AUTOFILL_TYPE_* constants and should match the value set later.
     */
    public static void setAutofillType(ViewStructure structure, int type) {
        structure.setAutofillType(type);
    }

    public static void setAutofillHints(ViewStructure structure, String[] hints) {
        structure.setAutofillHints(hints);
    }

    public static void setAutofillValue(ViewStructure structure, AutofillValue value) {
        structure.setAutofillValue(value);
    }

    /**
     * A text value, which pairs with AUTOFILL_TYPE_TEXT.
     */
    public static AutofillValue textValueOf(CharSequence text) {
        return AutofillValue.forText(text);
    }

    public static void setContentDescription(ViewStructure structure, CharSequence description) {
        structure.setContentDescription(description);
    }

    public static void setText(ViewStructure structure, CharSequence text) {
        structure.setText(text);
    }

    public static void setClassName(ViewStructure structure, String className) {
        structure.setClassName(className);
    }

    public static void setFocused(ViewStructure structure, boolean focused) {
        structure.setFocused(focused);
    }

    /**
     * Setters without an argument only ever set true. For a node without the property, skip the
     * call.
     */
    public static void setFocusable(ViewStructure structure) {
        structure.setFocusable(true);
    }

    public static void setClickable(ViewStructure structure) {
        structure.setClickable(true);
    }

    public static void setLongClickable(ViewStructure structure) {
        structure.setLongClickable(true);
    }

    public static void setSelected(ViewStructure structure, boolean selected) {
        structure.setSelected(selected);
    }

    public static void setCheckable(ViewStructure structure) {
        structure.setCheckable(true);
    }

    public static void setChecked(ViewStructure structure, boolean checked) {
        structure.setChecked(checked);
    }

    public static void setDataIsSensitive(ViewStructure structure) {
        structure.setDataIsSensitive(true);
    }

    /**
     * mode takes the View.IMPORTANT_FOR_AUTOFILL_* values.
     */
    public static void setImportantForAutofill(ViewStructure structure, int mode) {
        structure.setImportantForAutofill(mode);
    }

    public static void setPasswordInput(ViewStructure structure) {
        // Text class plus password variation, so the node is reported as a password field.
        structure.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
