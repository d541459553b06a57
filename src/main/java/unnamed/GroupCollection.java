package unnamed;

import java.util.AbstractList;

/**
 * The groups of a match by index; a group that took no part in the match is null.
 */
public final class GroupCollection extends AbstractList {
    public final int kind;
    public final MatchResult match;

    public GroupCollection(int kind, MatchResult match) {
        this.kind = kind;
        this.match = match;
    }

    @Override
    public int size() {
        // Counts group 0, the whole match: a pattern with two groups gives a size of 3.
        return this.match.matcher.groupCount() + 1;
    }

    @Override
    public Object get(int index) {
        return this.match.matcher.group(index);
    }
}
