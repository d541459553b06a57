/*
 * Copies the layout attributes of one layer from one LayerDrawable to another.
 */
package unnamed;

import android.graphics.drawable.LayerDrawable;

/** LayerDrawable helpers of API 23 and later. */
public final class LayerDrawableCompat {
    private LayerDrawableCompat() {
    }

    /** Copies the gravity, size and insets of layer index from src to dst. */
    public static void transferLayerProperties(LayerDrawable src, LayerDrawable dst, int index) {
        // The same index addresses the layer in both drawables; only gravity, width, height and
        // the left, right, top, bottom, start and end insets are copied, and the layer's drawable
        // itself is not.
        dst.setLayerGravity(index, src.getLayerGravity(index));
        dst.setLayerWidth(index, src.getLayerWidth(index));
        dst.setLayerHeight(index, src.getLayerHeight(index));
        dst.setLayerInsetLeft(index, src.getLayerInsetLeft(index));
        dst.setLayerInsetRight(index, src.getLayerInsetRight(index));
        dst.setLayerInsetTop(index, src.getLayerInsetTop(index));
        dst.setLayerInsetBottom(index, src.getLayerInsetBottom(index));
        dst.setLayerInsetStart(index, src.getLayerInsetStart(index));
        dst.setLayerInsetEnd(index, src.getLayerInsetEnd(index));
    }
}
