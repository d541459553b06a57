package unnamed;

import android.content.Context;

/** A request to initialise the emoji font for a context. */
public final class EmojiRequest {
    public final Context context;

    public EmojiRequest(Context context) {
        // Keeps the application context when there is one, so the request does not hold on to a
        // shorter-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
