package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.concurrent.Executor;

/**
 * Loader of the emoji font named by a font request; executor (set under lock before loading
 * starts) is where the font is fetched.
 */
public final class EmojiLoader {
    public final Object lock = new Object();
    public final Context context;
    public final FontRequest request;
    /**
     * Not final: assigned after construction, under lock.
     */
    public Executor executor;

    public EmojiLoader(Context context, FontRequest request) {
        // Both arguments are checked here, so a missing one fails at construction rather than once
        // loading starts.
        if (context == null) {
            throw new NullPointerException("context");
        }
        if (request == null) {
            throw new NullPointerException("request");
        }
        this.context = context;
        this.request = request;
    }
}
