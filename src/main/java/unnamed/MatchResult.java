/*
 * Holds a regex Matcher with its input, giving the matched range and a group list that is built on
 * first use.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class MatchResult {
    public final Matcher matcher;
    public final CharSequence input;
    public final GroupCollection groupCollection;
    public MatchGroups cachedGroups;

    public MatchResult(Matcher matcher, CharSequence input) {
        // Calling getClass forces a NullPointerException at construction when input is null.
        input.getClass();
        this.matcher = matcher;
        this.input = input;
        this.groupCollection = new GroupCollection(0, this);
    }

    public final List getGroups() {
        // The groups view is created once and the same object is returned on later calls.
        if (this.cachedGroups == null) {
            this.cachedGroups = new MatchGroups(this);
        }
        MatchGroups groups = this.cachedGroups;
        groups.getClass();
        return groups;
    }

    public final IntRange getRange() {
        Matcher matcher = this.matcher;
        // Matcher.start and end throw IllegalStateException if no match has been attempted or the
        // last attempt failed.
        return MathUtils.until(matcher.start(), matcher.end());
    }
}
