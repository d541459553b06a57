package unnamed;

import java.util.Collections;

/** A provider of an empty value: kind 0 gives the empty set, kind 1 the empty list. */
public final class EmptySetLambda implements ServiceProvider {
    public final int kind;

    public EmptySetLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Any kind other than 0 gives the empty list, not only 1.
        return kind == 0 ? Collections.emptySet() : Collections.emptyList();
    }
}
