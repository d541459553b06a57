package unnamed;

import android.view.autofill.AutofillId;

/** A view's AutofillId (API 26), kept as an Object so callers need not name the class on older APIs. */
public final class AutofillIdWrapper {
    /**
     * Holds an AutofillId; cast it back only on API 26 or later.
     */
    public final Object wrapped;

    public AutofillIdWrapper(AutofillId id) {
        this.wrapped = id;
    }
}
