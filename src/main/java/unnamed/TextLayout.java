package unnamed;

import android.util.Half;
import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Base of the outlines that shapes make, beside static helpers for colors, row weights, spring
 * specs, emoji exclusions and pooling-container listeners.
 */
public abstract class TextLayout {
    private static final WeakHashMap<View, PoolingListenerHolder> poolingHolders = new WeakHashMap<>();

    /** The packed color of an ARGB int. */
    public static long toColor(int argb) {
        // Puts the ARGB int in the upper 32 bits and leaves the low bits zero, which luminance
        // reads as 8-bit ARGB. For example, 0xFF102030 becomes 0xFF10203000000000L.
        return (argb & 0xFFFFFFFFL) << 32;
    }

    /** The relative luminance (0 to 1) of a packed color. */
    public static double luminance(long color) {
        float red;
        float green;
        float blue;
        // When the low 6 bits are zero, the upper 32 bits hold 8-bit ARGB. Otherwise red, green
        // and blue are half floats starting at bits 48, 32 and 16.
        if ((color & 0x3FL) == 0L) {
            int argb = (int) (color >>> 32);
            red = ((argb >> 16) & 0xFF) / 255.0f;
            green = ((argb >> 8) & 0xFF) / 255.0f;
            blue = (argb & 0xFF) / 255.0f;
        } else {
            red = Half.toFloat((short) ((color >>> 48) & 0xFFFFL));
            green = Half.toFloat((short) ((color >>> 32) & 0xFFFFL));
            blue = Half.toFloat((short) ((color >>> 16) & 0xFFFFL));
        }
        // Rec. 709 weights applied to linearised channels. The weights sum to 1, so white gives
        // 1.0 and black gives 0.0.
        double value = 0.2126 * linear(red) + 0.7152 * linear(green) + 0.0722 * linear(blue);
        // Clamped because half-float channels may fall outside 0 to 1.
        return Math.max(0.0, Math.min(1.0, value));
    }

    private static double linear(float channel) {
        // Inverse sRGB transfer curve: a linear segment at or below 0.04045 and a 2.4 power above
        // it. For example, 0.5 becomes about 0.214.
        return channel <= 0.04045f ? channel / 12.92 : Math.pow((channel + 0.055) / 1.055, 2.4);
    }

    /** The weight data a row or column child carries, or null. */
    public static WeightData getWeightData(LayoutChild child) {
        Object data = child.getParentData();
        return data instanceof WeightData ? (WeightData) data : null;
    }

    /** The child's weight; a child without weight data has none (0). */
    public static float weightOf(WeightData data) {
        return data != null ? data.weight : 0.0f;
    }

    /**
     * A spring spec with the default damping ratio (no bounce) and medium stiffness; the given
     * visibility threshold (may be null) ends the animation.
     */
    public static SpecState createSpec(int defaultsMask, Object visibilityThreshold) {
        // defaultsMask is unused; a ratio of 1.0 and a stiffness of 1500 are always passed.
        return new SpecState(1.0f, 1500.0f, visibilityThreshold);
    }

    /** The emoji sequences the system font draws consistently, read from the platform, or none. */
    public static Set newDefault() {
        // Uses reflection, so this runs on platforms without the class. Any failure, including a
        // missing class or method, yields an empty set.
        try {
            Class<?> consistency = Class.forName("android.text.EmojiConsistency");
            Object result = consistency.getMethod("getEmojiConsistencySet").invoke(null);
            if (!(result instanceof Set)) {
                return Collections.emptySet();
            }
            // The whole set is rejected if any element isn't an int[], so callers can cast every
            // element.
            for (Object item : (Set) result) {
                if (!(item instanceof int[])) {
                    return Collections.emptySet();
                }
            }
            // The platform's set is returned as received, not copied.
            return (Set) result;
        } catch (Throwable e) {
            return Collections.emptySet();
        }
    }

    /** The pooling-container listeners of view, made on first use. */
    public static PoolingListenerHolder holderFor(View view) {
        // WeakHashMap isn't thread-safe, so the lookup and the insert share its lock. Weak keys
        // let a view be collected together with its holder.
        synchronized (poolingHolders) {
            PoolingListenerHolder holder = poolingHolders.get(view);
            if (holder == null) {
                holder = new PoolingListenerHolder();
                poolingHolders.put(view, holder);
            }
            return holder;
        }
    }
}
