package unnamed;

/** Flags for a TextPattern, mapped to java.util.regex flags. */
public enum TextPatternOption {
    DOT_MATCHES_ALL(java.util.regex.Pattern.DOTALL);

    public final int flag;

    TextPatternOption(int flag) {
        this.flag = flag;
    }
}
