package unnamed;

import java.util.Collections;

/** Autofill hint sets; ALL lists the hints that mark a node's data as sensitive, first. */
public final class AutofillHints {
    private AutofillHints() {}

    /**
     * A single-hint set; AutofillOptions copies it into its own ordered set.
     */
    public static final AutofillOptions ALL = new AutofillOptions(Collections.singleton("password"));
}
