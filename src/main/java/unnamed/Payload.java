package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An unchangeable list of items: the content of one version of a snapshot list, or data handed to
 * an encoder.
 */
public final class Payload {
    public final List items;

    public Payload(List items) {
        // The list is copied and then wrapped read-only, so later changes to the passed list are
        // not seen. A null list throws.
        this.items = Collections.unmodifiableList(new ArrayList(items));
    }
}
