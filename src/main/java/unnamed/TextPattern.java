package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A compiled regular expression (Kotlin's Regex). */
public final class TextPattern {
    public final Pattern pattern;

    public TextPattern(String regex) {
        // Compiles at construction, so a bad pattern throws PatternSyntaxException here.
        this.pattern = Pattern.compile(regex);
    }

    public TextPattern(String regex, TextPatternOption option) {
        this.pattern = Pattern.compile(regex, option.flag);
    }

    /** Whether the whole input matches. */
    public boolean matches(CharSequence input) {
        // The match must cover the whole input; find accepts a match anywhere.
        return pattern.matcher(input).matches();
    }

    /** The first match in input, or null. */
    public static TextMatch find(TextPattern regex, CharSequence input) {
        Matcher m = regex.pattern.matcher(input);
        return m.find() ? new TextMatch(m.toMatchResult()) : null;
    }

    /** Every non-overlapping match in input, in order, as a lazy sequence. */
    public static Iterable<TextMatch> findAll(TextPattern regex, CharSequence input) {
        // Each iterator makes its own matcher, so the iterable can be walked again from the start.
        return () -> new Iterator<TextMatch>() {
            final Matcher m = regex.pattern.matcher(input);
            // The first match is searched for when the iterator is created, before hasNext is ever
            // called.
            TextMatch next = advance();

            TextMatch advance() {
                // Matcher.find moves past an empty match, so the walk always ends.
                return m.find() ? new TextMatch(m.toMatchResult()) : null;
            }

            @Override public boolean hasNext() { return next != null; }

            @Override public TextMatch next() {
                TextMatch r = next;
                if (r == null) throw new NoSuchElementException();
                next = advance();
                return r;
            }
        };
    }
}
