package unnamed;

import java.util.stream.IntStream;

/** Streams of a char sequence's chars or code points. */
public final class CharStreams {
    private CharStreams() {
    }

    /**
     * A surrogate pair gives one value here, two in charsOf.
     */
    public static IntStream codePointsOf(CharSequence text) {
        return text.codePoints();
    }

    public static IntStream charsOf(CharSequence text) {
        return text.chars();
    }
}
