package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the app's native libraries once (no file names them: "streaming-core" stands for the native streaming core); one that is absent (as under the JVM, where stand-ins
 * serve its calls) is recorded in missing instead of failing the load of the rest.
 */
public final class NativeLibraries {
    public static final String[] NAMES = {"streaming-core"};
    public static final List<String> missing = new ArrayList<>();
    private static boolean loaded;

    private NativeLibraries() {}

    public static synchronized void loadAll() {
        if (loaded) {
            return;
        }
        // Set before loading, so later calls never retry, even for libraries that were missing.
        loaded = true;
        for (String name : NAMES) {
            try {
                System.loadLibrary(name);
            } catch (UnsatisfiedLinkError e) {
                // A missing library is recorded, and the remaining ones still load.
                missing.add(name);
            }
        }
    }
}
