/*
 * A modifier element that carries one minimum size in dp, with DEFAULT fixed at 48. Two elements
 * are equal when their sizes compare equal with ==, and the hash is Float.hashCode of the same
 * value.
 */
package androidx.compose.material3;

import unnamed.ModifierElement;

/** Makes a component at least the minimum touch target size (48 dp) in both directions. */
public final class MinimumInteractiveModifier implements ModifierElement {
    public static final MinimumInteractiveModifier DEFAULT = new MinimumInteractiveModifier(48.0f);

    public final float minSizeDp;

    public MinimumInteractiveModifier(float minSizeDp) {
        this.minSizeDp = minSizeDp;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MinimumInteractiveModifier && ((MinimumInteractiveModifier) other).minSizeDp == this.minSizeDp;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.minSizeDp);
    }
}
