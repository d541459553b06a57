package unnamed;

import java.util.regex.Pattern;

/** Checks number text before parsing it. */
public final class NumberStrings {
    /**
     * Characters up to U+0020 are allowed around the number, since Float.parseFloat trims them. An
     * optional f, F, d or D suffix is also allowed.
     */
    private static final Pattern FLOAT = Pattern.compile("[\\x00-\\x20]*[+-]?(NaN|Infinity|((\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)[fFdD]?)[\\x00-\\x20]*");

    private NumberStrings() {
    }

    /** True when Float.parseFloat accepts text (decimal forms, NaN, Infinity). */
    public static boolean isValidFloat(String text) {
        return FLOAT.matcher(text).matches();
    }
}
