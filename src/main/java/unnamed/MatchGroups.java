package unnamed;

import java.util.AbstractList;

/**
 * The text of each group of a match; a group that took no part in the match is "".
 */
public final class MatchGroups extends AbstractList {
    public final MatchResult match;

    public MatchGroups(MatchResult match) {
        this.match = match;
    }

    @Override
    public int size() {
        // Group 0, the whole match, is not counted by groupCount.
        return this.match.matcher.groupCount() + 1;
    }

    @Override
    public Object get(int index) {
        // Indexes past groupCount throw from the matcher rather than giving "".
        String group = this.match.matcher.group(index);
        return group != null ? group : "";
    }
}
