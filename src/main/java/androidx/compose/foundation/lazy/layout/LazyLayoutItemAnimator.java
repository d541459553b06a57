/*
 * Holds one map from item key to that item's animation info. getAnimationInfo is a plain HashMap
 * lookup, so an unknown key and a key mapped to null both give null.
 */
package androidx.compose.foundation.lazy.layout;

import java.util.HashMap;

/**
 * The item animator of a lazy layout: the animation info of each item, by the item's key.
 */
public final class LazyLayoutItemAnimator {
    public final KeyMap keyToItemInfoMap = new KeyMap();

    /** Animation info by item key; getAnimationInfo reads the info of a key, or null. */
    public static final class KeyMap extends HashMap<Object, Object> {
        public Object getAnimationInfo(Object key) {
            return get(key);
        }
    }
}
