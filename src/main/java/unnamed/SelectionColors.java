package unnamed;

/**
 * Pair of packed color values.
 */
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
        // Both colors compared through ColorValue rather than raw long equality.
        if (!ColorValue.areEqual(this.selectionHandleColor, colors.selectionHandleColor)) {
            return false;
        }
        return ColorValue.areEqual(this.selectionBackgroundColor, colors.selectionBackgroundColor);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combine; must stay consistent with equals over the same two
        // fields.
        int hash = ColorValue.hash(this.selectionHandleColor) * 31;
        return ColorValue.hash(this.selectionBackgroundColor) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SelectionColors(selectionHandleColor=");
        // Appends the handle color and then the separator text before the background color.
        StringHelpers.appendColor(this.selectionHandleColor, builder, ", selectionBackgroundColor=");
        return builder.append(ColorValue.format(this.selectionBackgroundColor)).append(')').toString();
    }
}
