package unnamed;

import java.util.HashMap;

/** A map from platform menus to their wrappers. */
public final class WrappedMenuMap extends HashMap<Object, Object> {
}
