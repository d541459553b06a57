package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The autofill hints a semantics node declares (a content type such as username or password).
 */
public final class AutofillOptions {
    public static final Companion Companion = new Companion();

    private final Set<String> hints;

    public AutofillOptions(Set<String> hints) {
        // Null is rejected; an empty set is allowed.
        if (hints == null) {
            throw new NullPointerException("hints");
        }
        // Copied, so later changes to the caller's set don't show here. Insertion order is kept,
        // and getHints returns a read-only view.
        this.hints = Collections.unmodifiableSet(new LinkedHashSet<>(hints));
    }

    public Set<String> getHints() {
        return hints;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
