package unnamed;

import java.util.Locale;

public final class StringUtil {
    private StringUtil() {}

    /** The name in upper case, as algorithm names are reported. */
    public static String normalize(String name) {
        // Locale.ROOT keeps the result independent of the device locale.
        return name.toUpperCase(Locale.ROOT);
    }
}
