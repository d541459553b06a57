package unnamed;

/** One regex match: its range and its group values. */
public final class TextMatch {
    public final java.util.regex.MatchResult result;

    public TextMatch(java.util.regex.MatchResult result) {
        this.result = result;
    }

    /** The matched range, end inclusive. */
    public IntRange range() {
        // end() is exclusive, so one is subtracted. For example, "ab" matched at index 2 gives
        // 2..3. An empty match gives an end below its start.
        return new IntRange(result.start(), result.end() - 1, 1);
    }

    public MatchGroupValues groupValues() {
        return new MatchGroupValues(result);
    }
}
