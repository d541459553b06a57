package unnamed;

import java.util.HashMap;

/** A map from platform menus to their wrappers. */
public final class kr3 extends HashMap<Object, Object> {
}
