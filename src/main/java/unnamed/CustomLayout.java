package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A user-made second-screen key layout: its keys in order (each a key action name). */
public final class CustomLayout {
    public final List<String> keys;

    public CustomLayout(List<String> keys) {
        this.keys = Collections.unmodifiableList(new ArrayList<>(keys));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CustomLayout && keys.equals(((CustomLayout) other).keys);
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }
}
