package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.limelight.theme.CyberBootView;

import java.lang.invoke.MethodType;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Loads the app theme (the ThemeColors of the scheme chosen in the settings, "list_ui_theme":
 * corp_dark, corp_light or cyber), the themed resources of a context, the cyber boot overlay, and
 * holds the Dilithium Montgomery reduction that shares this name.
 */
public final class ThemeLoader {
    private ThemeLoader() {}

    private static ColorScheme cachedScheme;
    private static ThemeColors cachedColors;

    public static ColorScheme scheme(Context context) {
        SharedPreferences prefs = PreferenceNames.getDefaultSharedPreferences(context);
        // An unset preference gives the cyber scheme.
        String name = prefs.getString("list_ui_theme", "cyber");
        try {
            // Upper-casing with Locale.ROOT maps stored names such as corp_dark to the constants
            // whatever the device locale is. An unknown name falls back to CYBER below.
            return ColorScheme.valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return ColorScheme.CYBER;
        }
    }

    /** The colors of the chosen scheme; they are kept until the scheme changes. */
    public static synchronized ThemeColors load(Context context) {
        // The scheme is read on every call, so a settings change shows up on the next load.
        ColorScheme scheme = scheme(context);
        // The cache is keyed on the scheme alone. A changed scheme rebuilds it; any other call
        // reuses it.
        if (cachedColors == null || cachedScheme != scheme) {
            // The application context is preferred because the cached colours outlive the calling
            // context. context is used when there is no application context.
            Context app = context.getApplicationContext();
            cachedColors = new ThemeColors(scheme, app != null ? app : context, null);
            cachedScheme = scheme;
        }
        return cachedColors;
    }

    /** How long the boot animation covers the ready panel. */
    public static final long BOOT_OVERLAY_MS = 1500L;

    /** Covers group (the ready panel's window) with the cyber boot animation, once per process; it goes once played. */
    public static void attachBootOverlay(ViewGroup group, Context context) {
        // The atomic flag lets only the first caller in the process add the overlay, even across
        // threads.
        if (!CyberBootView.bootPlayed.compareAndSet(false, true)) {
            return;
        }
        CyberBootView boot = new CyberBootView(context);
        group.addView(boot, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs on the overlay's own message queue and takes it off after BOOT_OVERLAY_MS.
        boot.postDelayed(() -> group.removeView(boot), BOOT_OVERLAY_MS);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId, context.getTheme());
    }

    public static ColorStateList loadColorStateList(Context context, int resId) {
        return context.getResources().getColorStateList(resId, context.getTheme());
    }

    /**
     * Runs block on the dispatcher's thread and returns its result once it is done; in place when
     * the dispatcher needs no dispatch (e.g. Main.immediate already on the main thread).
     */
    public static Object switchContext(CoroutineContextHolder dispatcher, Callable<Object> block) throws Exception {
        // When no dispatch is needed, the block runs on the calling thread.
        if (!dispatcher.isDispatchNeeded(dispatcher)) {
            return block.call();
        }
        FutureTask<Object> task = new FutureTask<>(block);
        dispatcher.dispatch(dispatcher, task);
        try {
            // Blocks the caller until the dispatched block has finished.
            return task.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // Rethrows the block's own exception. A Throwable that is not an Exception is wrapped
            // in a RuntimeException.
            throw cause instanceof Exception ? (Exception) cause : new RuntimeException(cause);
        }
    }

    /** Montgomery reduction modulo q = 8380417: returns a * 2^-32 mod q, in (-q, q). */
    public static int montgomeryReduce(long a) {
        // The int cast keeps the low 32 bits, so t = a * q^-1 mod 2^32 and a - t*q has zero low 32
        // bits.
        int t = (int) a * 58728449;
        // The shift then divides exactly by 2^32. The (-q, q) range holds for |a| below q * 2^31.
        return (int) ((a - (long) t * 8380417L) >> 32);
    }

    /**
     * The modifier with its composed elements expanded for this composer; this Compose copy has no
     * composed (factory) elements, so each element of the chain stands as it is.
     */
    public static ScopeState materialize(Composer composer, ScopeState modifier) {
        return modifier;
    }

    /** The wrapper class of a primitive class reference (kotlin's javaObjectType); other classes unchanged. */
    public static Class boxedClass(KotlinClassRef ref) {
        Class c = ref.jClass;
        if (!c.isPrimitive()) {
            return c;
        }
        // wrap() maps a primitive type to its wrapper, e.g. int to Integer.
        return MethodType.methodType(c).wrap().returnType();
    }
}
