package unnamed;

import java.util.regex.MatchResult;

/** One regex match: its range and its group values. */
public final class TextMatch {
    public final MatchResult result;

    public TextMatch(MatchResult result) {
        this.result = result;
    }

    /** The matched range, end inclusive. */
    public IntRange range() {
        return new IntRange(result.start(), result.end() - 1, 1);
    }

    public MatchGroupValues groupValues() {
        return new MatchGroupValues(result);
    }
}
