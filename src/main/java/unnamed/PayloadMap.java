package unnamed;

import java.util.HashMap;

/** An event's parameters by name; clone gives the shallow copy a handler's changes can be rolled back to. */
public final class PayloadMap extends HashMap<String, Object> {
    @Override
    public Object clone() {
        // A shallow copy: the values themselves are shared with the original map.
        return super.clone();
    }
}
