package unnamed;

/**
 * Measures, places and draws one stretch of a layout node's modifier chain. wrapped is the
 * coordinator inside it, wrappedBy the one outside; x and y are its position in wrappedBy.
 */
public class LayoutCoordinator extends Placeable {
    public static final float MINIMUM_TOUCH_TARGET_DP = 48.0f;

    public final LayoutNode layoutNode;
    public final DelegatingNode2 tail;
    public LayoutCoordinator wrapped;
    public LayoutCoordinator wrappedBy;
    public MutableBounds rectCache;
    public boolean hasLayer;
    public float layerAlpha = 1.0f;
    public boolean layerDirty;
    public boolean clipToBounds;

    public LayoutCoordinator(LayoutNode layoutNode, DelegatingNode2 tail) {
        super(0, 0);
        this.layoutNode = layoutNode;
        this.tail = tail;
    }

    /** A packed local offset (x bits high, y bits low) of this coordinator moved into the root's coordinates. */
    public long toRootOffset(long localOffset) {
        // The high 32 bits hold x's float bits, the low 32 bits hold y's.
        float x = Float.intBitsToFloat((int) (localOffset >> 32));
        float y = Float.intBitsToFloat((int) localOffset);
        // Adds each offset from here outward: local (1, 2) inside offsets (10, 0) and (5, 5) gives
        // (16, 7).
        for (LayoutCoordinator c = this; c != null; c = c.wrappedBy) {
            x += c.x;
            y += c.y;
        }
        // The mask stops a negative y's sign bits from spreading into x's high half.
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    public DelegatingNode2 tailNode() {
        return this.tail;
    }

    public float measuredWidth() {
        return this.width;
    }

    public float measuredHeight() {
        return this.height;
    }

    /** Marks the layer that draws this coordinator dirty: its own, or the nearest outer one. */
    public void invalidateLayer() {
        // With no layer anywhere outside, the outermost coordinator marks itself.
        if (this.hasLayer || this.wrappedBy == null) {
            this.layerDirty = true;
        } else {
            this.wrappedBy.invalidateLayer();
        }
    }

    /** Whether a layer at or outside this coordinator draws with zero alpha. */
    public boolean isTransparent() {
        if (this.hasLayer && this.layerAlpha == 0.0f) {
            return true;
        }
        return this.wrappedBy != null && this.wrappedBy.isTransparent();
    }

    /** The minimum touch target (48 dp square) in px, as a packed Size. */
    public long minimumTouchTargetSize() {
        float side = this.layoutNode.density.toPx(MINIMUM_TOUCH_TARGET_DP);
        return ((long) Float.floatToRawIntBits(side) << 32) | (Float.floatToRawIntBits(side) & 0xFFFFFFFFL);
    }

    /** How far each side must grow for the measured size to reach minimumTouchSize, as a packed Offset. */
    public long touchBoundsOffset(long minimumTouchSize) {
        // Half the shortfall per side, never negative: a 48 px target around a 30 px width gives 9
        // px each side.
        float dx = Math.max(0.0f, (Float.intBitsToFloat((int) (minimumTouchSize >> 32)) - measuredWidth()) / 2.0f);
        float dy = Math.max(0.0f, (Float.intBitsToFloat((int) minimumTouchSize) - measuredHeight()) / 2.0f);
        return ((long) Float.floatToRawIntBits(dx) << 32) | (Float.floatToRawIntBits(dy) & 0xFFFFFFFFL);
    }

    /** The bounds of the descendant coordinator child in this one's coordinates; clipBounds clips them on the way up. */
    public FloatRect boundingBoxOf(LayoutCoordinator child, boolean clipBounds) {
        MutableBounds bounds = new MutableBounds();
        bounds.right = child.measuredWidth();
        bounds.bottom = child.measuredHeight();
        // Steps outward from child to this coordinator, mapping bounds into each parent in turn.
        for (LayoutCoordinator c = child; c != this && c != null; c = c.wrappedBy) {
            c.rectInParent(bounds, clipBounds, false);
            // An empty rectangle stays empty under further clipping, so FloatRect.DEFAULT is
            // returned early.
            if (bounds.isEmpty()) {
                return FloatRect.DEFAULT;
            }
        }
        return new FloatRect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /** Maps bounds from this coordinator into wrappedBy, clipped to this one's size when it clips. */
    public void rectInParent(MutableBounds bounds, boolean clipBounds, boolean clipToMinimumTouchTargetSize) {
        if (this.clipToBounds && clipBounds) {
            if (clipToMinimumTouchTargetSize) {
                long offset = touchBoundsOffset(minimumTouchTargetSize());
                float dx = Float.intBitsToFloat((int) (offset >> 32));
                float dy = Float.intBitsToFloat((int) offset);
                // The clip grows by the touch offset, so a small target still keeps its 48 dp
                // square.
                bounds.intersect(-dx, -dy, this.width + dx, this.height + dy);
            } else {
                bounds.intersect(0.0f, 0.0f, this.width, this.height);
            }
        }
        // Translated after clipping, because the clip is in this coordinator's own coordinates.
        bounds.translate(this.x, this.y);
    }
}
