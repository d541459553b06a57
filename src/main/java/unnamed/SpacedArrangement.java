/*
 * Lays children out one after another with a fixed gap, converting spacingDp to pixels through the
 * given density. A row that ends short of totalSize stays at the start for Ltr and is pushed to
 * the far end otherwise. arrange, which takes no direction, always uses Ltr.
 */
package unnamed;

public final class SpacedArrangement implements ScrollHandler, PlatformAdapter {
    public final float spacing;
    public final float spacingDp;

    public SpacedArrangement(float spacingDp) {
        this.spacingDp = spacingDp;
        this.spacing = spacingDp;
    }

    @Override
    public final float getScale() {
        return this.spacing;
    }

    @Override
    public final void dispatchScroll(Density density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
        if (sizes.length != 0) {
            int spacingPx = density.roundToPx(this.spacingDp);
            int index = 0;
            int end;
            int lastSpace;
            if (layoutDirection == LayoutDirection.Rtl) {
                // For Rtl the children are placed from the last to the first, so the last child
                // sits at position 0.
                int position = sizes.length - 1;
                end = 0;
                lastSpace = 0;
                while (-1 < position) {
                    int size = sizes[position];
                    // Each child starts where the previous gap ended but is pulled back so it
                    // would not pass totalSize, and the gap after it is cut to the space that is
                    // left.
                    outPositions[position] = Math.min(end, totalSize - size);
                    lastSpace = Math.min(spacingPx, (totalSize - outPositions[position]) - size);
                    end = outPositions[position] + size + lastSpace;
                    position--;
                }
            } else {
                end = 0;
                lastSpace = 0;
                int position = 0;
                for (int size : sizes) {
                    outPositions[position] = Math.min(end, totalSize - size);
                    lastSpace = Math.min(spacingPx, (totalSize - outPositions[position]) - size);
                    end = outPositions[position] + size + lastSpace;
                    position++;
                }
            }
            int occupied = end - lastSpace;
            if (occupied < totalSize) {
                // The trailing gap is left out of occupied. The factor is 0 for Ltr and 2 for any
                // other direction, so the shift is either 0 or the full slack. Example: totalSize
                // 100, sizes [20, 30] and a 10 px gap give Ltr positions [0, 30]. Rtl first places
                // them at [40, 0]; occupied is 60, the shift is round(2 * 20) = 40, and the result
                // is [80, 40].
                int round = Math.round((1.0f + (layoutDirection == LayoutDirection.Ltr ? -1.0f : 1.0f)) * ((totalSize - occupied) / 2.0f));
                int length = outPositions.length;
                for (; index < length; index++) {
                    outPositions[index] += round;
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpacedArrangement)) {
            return false;
        }
        return DpValues.areEqual(this.spacingDp, ((SpacedArrangement) obj).spacingDp);
    }

    @Override
    public final int hashCode() {
        int hash = (Float.floatToIntBits(this.spacingDp) * 31 + 1231) * 31;
        return DefaultMarker.DEFAULT_ALIGNMENT.hashCode() + hash;
    }

    @Override
    public final void arrange(int totalSize, LayoutDirectionSource layoutDirectionSource, int[] sizes, int[] outPositions) {
        dispatchScroll(layoutDirectionSource, totalSize, sizes, LayoutDirection.Ltr, outPositions);
    }

    @Override
    public final String toString() {
        return "Arrangement#spacedAligned(" + DpValues.describe(this.spacingDp) + ", " + DefaultMarker.DEFAULT_ALIGNMENT + ')';
    }
}
