package unnamed;

import android.content.Context;

/** Hands a payload, resolved with the application context, to its source handler. */
public final class DispatchHelper {
    private DispatchHelper() {}

    public static void dispatch(Callback sourceHandler, DispatchPayload payload, Context appContext) {
        // A resource id resolves to its string; otherwise the value passes through unchanged.
        sourceHandler.invoke(payload.resolve(appContext));
    }
}
