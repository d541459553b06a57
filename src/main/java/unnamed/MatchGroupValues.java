package unnamed;

import java.util.AbstractList;
import java.util.regex.MatchResult;

/** The values of a match's groups (group 0 is the whole match); an unmatched group is "". */
public final class MatchGroupValues extends AbstractList<String> {
    public final MatchResult result;

    public MatchGroupValues(MatchResult result) {
        this.result = result;
    }

    @Override
    public String get(int index) {
        String value = result.group(index);
        return value != null ? value : "";
    }

    @Override
    public int size() {
        return result.groupCount() + 1;
    }
}
