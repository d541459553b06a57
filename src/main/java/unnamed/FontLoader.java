package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

/** Font loading: font resources (with a per-thread TypedValue) and the emoji metadata load state. */
public final class FontLoader {
    /**
     * One TypedValue per thread, reused across loads and never shared between threads.
     */
    public static final ThreadLocal CACHE = new ThreadLocal();
    private static volatile FontLoader instance;
    public final LoadCoordinator coordinator = new LoadCoordinator(null, null);

    public static FontLoader getInstance() {
        // Double-checked locking: the lock is taken only while the instance is unset. volatile
        // makes the published instance fully visible.
        if (instance == null) {
            synchronized (FontLoader.class) {
                if (instance == null) {
                    instance = new FontLoader();
                }
            }
        }
        return instance;
    }

    /** 0 loading, 1 loaded, 2 failed. */
    public int getLoadState() {
        // The read lock lets many readers see the state together.
        coordinator.lock.readLock().lock();
        try {
            return coordinator.loadState;
        } finally {
            coordinator.lock.readLock().unlock();
        }
    }

    /** Waits for the load, or hears at once on the main thread when it has ended. */
    public void registerCallback(LoadCallback callback) {
        // The write lock keeps the state from changing between this check and queuing the
        // callback, so the callback cannot miss the result.
        coordinator.lock.writeLock().lock();
        try {
            int state = coordinator.loadState;
            // Still loading, so the callback waits in the queue for the result.
            if (state == 0) {
                coordinator.pendingCallbacks.add(callback);
                return;
            }
            ArrayList<LoadCallback> one = new ArrayList<>();
            one.add(callback);
            // The load has ended, so the result goes to this callback alone, posted to the main
            // thread rather than called inline.
            coordinator.mainHandler.post(new LoadResultDispatcher(one, state, null));
        } finally {
            coordinator.lock.writeLock().unlock();
        }
    }

    public static Typeface loadFont(Context context, int resId) {
        TypedValue value = (TypedValue) CACHE.get();
        if (value == null) {
            value = new TypedValue();
            CACHE.set(value);
        }
        return loadFont(context, resId, value, Typeface.NORMAL, null, false);
    }

    /** Loads the font resource in the given style; null when it cannot be loaded. */
    public static Typeface loadFont(Context context, int resId, TypedValue value, int style, PolyVector callback, boolean isRequest) {
        // A restricted context returns null without touching resources.
        if (context.isRestricted()) {
            return null;
        }
        // Fills value with the resource data, following references.
        context.getResources().getValue(resId, value, true);
        Typeface typeface;
        try {
            typeface = ResourcesCompat.getFont(context, resId);
        } catch (Resources.NotFoundException e) {
            // Requests rethrow a missing resource; other callers get null.
            if (isRequest) {
                throw e;
            }
            return null;
        }
        // Restyles only when the loaded style differs from the requested one. A null typeface
        // passes through.
        return typeface == null || typeface.getStyle() == style ? typeface : Typeface.create(typeface, style);
    }
}
