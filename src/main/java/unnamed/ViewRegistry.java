package unnamed;

import java.util.WeakHashMap;

/**
 * This registry is separate from ViewSupport.animatorMap; an entry in one is not seen in the
 * other.
 */
public final class ViewRegistry {
    private ViewRegistry() {}

    /** Property animators by view, dropped with their views. */
    public static final WeakHashMap animatorMap = new WeakHashMap();
}
