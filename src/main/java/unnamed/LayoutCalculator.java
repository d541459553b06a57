package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Base of the worker pools, with static helpers: the terminal keyboard's height range, cache
 * files, the nearest view group, the pairing crypto of a context and the Spacer layout.
 */
public class LayoutCalculator {
    /**
     * Shared empty arrays for reflective calls without parameters, so no new array is made per
     * call.
     */
    public static final Class[] NO_PARAMETER_TYPES = new Class[0];
    public static final Object[] NO_ARGUMENTS = new Object[0];

    public LayoutCalculator() {
    }

    /**
     * The keyboard is at least 160 dp tall (never more than the screen), and at most half the
     * screen height, but not below the minimum.
     */
    public static KeyboardHeightRange calculate(ScreenMetrics metrics) {
        int screenHeight = metrics.heightPixels;
        // 160 dp at density 2.75 is 440 px; on a 400 px screen the minimum becomes 400.
        int minHeight = Math.min(screenHeight, Math.round(160.0f * metrics.density));
        // Half the screen, raised to the minimum: a 1000 px screen at density 2 gives min 320, max
        // 500.
        int maxHeight = Math.max(minHeight, screenHeight / 2);
        return new KeyboardHeightRange(minHeight, maxHeight);
    }

    public static PairingTask forContext(Context context) {
        return new PairingTask(context);
    }

    /** view itself when it is a view group, otherwise its nearest view group parent. */
    public static ViewGroup findViewGroup(View view) {
        if (view instanceof ViewGroup) {
            return (ViewGroup) view;
        }
        ViewParent parent = view.getParent();
        // Walks up until it finds a ViewGroup; a detached view runs out of parents and throws.
        while (!(parent instanceof ViewGroup)) {
            if (parent == null) {
                throw new IllegalStateException("Couldn't find a valid parent for " + view
                        + ". Are you overriding LocalView and providing a View that is not attached to the view hierarchy?");
            }
            parent = parent.getParent();
        }
        return (ViewGroup) parent;
    }

    /** Opens the cache file root/path[0]/path[1]/... for reading. */
    public static InputStream fileIn(File root, String... path) throws FileNotFoundException {
        File file = root;
        for (String component : path) {
            // Each path part nests one level deeper; with no parts, root itself is opened.
            file = new File(file, component);
        }
        return new FileInputStream(file);
    }

    /** Reads the stream as UTF-8 text to its end and closes it. */
    public static String readText(InputStream in) throws IOException {
        StringBuilder text = new StringBuilder();
        // try-with-resources closes the reader, and with it in, even when reading throws.
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                text.append(buffer, 0, count);
            }
        }
        return text.toString();
    }

    /** An empty layout that only takes the space its modifier gives it. */
    public static void spacer(Composer composer, ScopeState modifier) {
        int keyHash = composer.compoundKeyHash;
        TypedMap locals = composer.currentCompositionLocals();
        ScopeState materialized = ThemeLoader.materialize(composer, modifier);
        composer.startReusableNode();
        if (composer.inserting) {
            // A new node is created while inserting; otherwise the existing one is reused.
            composer.createNode(ComposeConstants.CONSTRUCTOR);
        } else {
            composer.useNode();
        }
        Updater.set(composer, ComposeConstants.SET_MEASURE_POLICY, PlacementUtils.boxMeasurePolicy(LayoutConstants.ALIGN_MIN_MIN, false));
        Updater.set(composer, ComposeConstants.SET_LOCAL_MAP, locals);
        // Writes the key hash only when inserting or when the slot holds another value, skipping
        // needless updates.
        if (composer.inserting || !Comparisons.areEqual(composer.nextSlot(), keyHash)) {
            BitUtils.updateNode(keyHash, composer, keyHash, ComposeConstants.SET_COMPOSITE_KEY_HASH);
        }
        Updater.set(composer, ComposeConstants.SET_MODIFIER, materialized);
        composer.endNode(true);
    }
}
