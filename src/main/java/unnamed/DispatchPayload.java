package unnamed;

import android.content.Context;

/** A value handed to a source handler, resolved against the application context when it names a resource. */
public final class DispatchPayload {
    public final int resId;
    public final Object value;

    public DispatchPayload(int resId, Object value) {
        this.resId = resId;
        this.value = value;
    }

    public Object resolve(Context context) {
        // resId 0 means no resource, since valid Android resource ids are never 0.
        return resId != 0 ? context.getString(resId) : value;
    }
}
