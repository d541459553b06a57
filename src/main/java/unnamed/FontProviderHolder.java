package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;

/**
 * Emoji font configuration backed by a downloadable-font provider: provider is the loader that
 * fetches the font named by the request.
 */
public final class FontProviderHolder {
    public final Context context;
    public final FontRequest request;
    public final Object provider;

    public FontProviderHolder(Context context, FontRequest request) {
        // These checks run before the loader is built, so a null fails with the argument's name.
        if (context == null) {
            throw new NullPointerException("context");
        }
        if (request == null) {
            throw new NullPointerException("request");
        }
        this.context = context;
        this.request = request;
        // The loader gets the application context, not the context that was passed in.
        this.provider = new EmojiLoader(context.getApplicationContext(), request);
    }
}
