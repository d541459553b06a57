/*
 * Value object pairing two packed long colors for text selection. equals, hashCode and toString
 * hand per-color work to ColorValues, handling the handle color first and then the background.
 */
package unnamed;

public final class SelectionColors {
    public final long selectionHandleColor;
    public final long selectionBackgroundColor;

    public SelectionColors(long selectionHandleColor, long selectionBackgroundColor) {
        this.selectionHandleColor = selectionHandleColor;
        this.selectionBackgroundColor = selectionBackgroundColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectionColors)) {
            return false;
        }
        SelectionColors colors = (SelectionColors) other;
        // Colors are compared through ColorValues.equalsColor, not by raw long equality.
        if (!ColorValues.equalsColor(this.selectionHandleColor, colors.selectionHandleColor)) {
            return false;
        }
        return ColorValues.equalsColor(this.selectionBackgroundColor, colors.selectionBackgroundColor);
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * h(handle) + h(background); e.g. hashes 2 and 5 give 67.
        int hash = ColorValues.hashOf(this.selectionHandleColor) * 31;
        return ColorValues.hashOf(this.selectionBackgroundColor) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SelectionColors(selectionHandleColor=");
        builder.append(ColorValues.describe(this.selectionHandleColor)).append(", selectionBackgroundColor=");
        return builder.append(ColorValues.describe(this.selectionBackgroundColor)).append(')').toString();
    }
}
