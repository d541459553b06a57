package unnamed;

import java.util.AbstractList;

/** The values of a match's groups (group 0 is the whole match); an unmatched group is "". */
public final class MatchGroupValues extends AbstractList<String> {
    public final java.util.regex.MatchResult result;

    public MatchGroupValues(java.util.regex.MatchResult result) {
        this.result = result;
    }

    @Override
    public String get(int index) {
        String value = result.group(index);
        // A group that took no part in the match gives null from group, mapped to "".
        return value != null ? value : "";
    }

    @Override
    public int size() {
        // groupCount excludes group 0. A pattern with two groups gives size 3.
        return result.groupCount() + 1;
    }
}
