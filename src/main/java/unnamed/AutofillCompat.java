package unnamed;

import android.view.ViewStructure;

/** ViewStructure calls added in API 28. */
public final class AutofillCompat {
    private AutofillCompat() {}

    /**
     * Call only on API 28 or later, where this method exists.
     */
    public static void setMaxTextLength(ViewStructure structure, int maxLength) {
        structure.setMaxTextLength(maxLength);
    }
}
