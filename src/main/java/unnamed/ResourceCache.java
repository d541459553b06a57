package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import androidx.core.content.ContextCompat;

/** Caches drawables by resource id (at most capacity); one shared instance. */
public final class ResourceCache {
    private static ResourceCache instance;
    public final int capacity;
    private final LruCache<Integer, Drawable.ConstantState> states;

    public ResourceCache(int capacity) {
        this.capacity = capacity;
        // LruCache counts entries by default, so capacity is a number of drawables.
        this.states = new LruCache<>(capacity);
    }

    /**
     * Synchronized so that two first callers cannot create two instances; the shared instance
     * holds 64 entries.
     */
    public static synchronized ResourceCache getInstance() {
        if (instance == null) {
            instance = new ResourceCache(64);
        }
        return instance;
    }

    /** A new drawable for the id; null when unknown and failIfNotKnown is false. */
    public Drawable loadDrawable(Context context, int resId, boolean failIfNotKnown) {
        // Constant states are cached rather than drawables, so each caller gets its own drawable;
        // changing one's bounds or tint leaves the others alone.
        Drawable.ConstantState state = states.get(resId);
        if (state != null) {
            return state.newDrawable(context.getResources());
        }
        Drawable drawable;
        try {
            drawable = ContextCompat.getDrawable(context, resId);
        } catch (Resources.NotFoundException e) {
            // An unknown id rethrows when failIfNotKnown is true and gives null otherwise; nothing
            // is cached for it.
            if (failIfNotKnown) {
                throw e;
            }
            return null;
        }
        // A drawable without a constant state cannot be reproduced, so it is returned uncached and
        // loaded again next time.
        if (drawable != null && drawable.getConstantState() != null) {
            states.put(resId, drawable.getConstantState());
        }
        return drawable;
    }
}
