package unnamed;

import java.util.regex.Pattern;

/** Flags for a TextPattern, mapped to java.util.regex flags. */
public enum TextPatternOption {
    /**
     * flag is passed straight to Pattern.compile as its flags argument.
     */
    DOT_MATCHES_ALL(Pattern.DOTALL);

    public final int flag;

    TextPatternOption(int flag) {
        this.flag = flag;
    }
}
