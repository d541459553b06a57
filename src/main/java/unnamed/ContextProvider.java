package unnamed;

import android.content.Context;

/**
 * Holds a Context that callers may read and replace.
 */
public interface ContextProvider {
    /**
     * Returns the context.
     */
    Context getContext();

    /**
     * Sets the Context
     */
    void setContext(Context context);
}
