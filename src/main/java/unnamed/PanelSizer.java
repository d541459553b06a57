package unnamed;

/** Measures the split window's panel of tiles. */
public final class PanelSizer {
    private PanelSizer() {}

    /**
     * Tiles are 72 dp cells laid out in as many columns as the width holds, with 16 dp padding
     * above and below; the panel prefers its content height, capped at the room it has.
     */
    public static PanelSize measure(PanelSpec spec) {
        // At least 1 px, so the column division below never divides by zero, even at scale 0.
        int cell = Math.max(1, FormatUtils.roundToInt(72.0F * spec.scale));
        int padding = FormatUtils.roundToInt(16.0F * spec.scale);
        int columns = Math.max(1, spec.width / cell);
        // Ceiling division; an empty panel still gets one row. E.g. width 1000 px at scale 2: cell
        // 144, padding 32, 6 columns; 13 tiles give 3 rows, content 3*144+2*32 = 496.
        int rows = Math.max(1, (spec.itemCount + columns - 1) / columns);
        int contentHeight = rows * cell + 2 * padding;
        boolean fits = contentHeight <= spec.maxHeight;
        // At least 1 even when maxHeight is 0 or negative.
        return new PanelSize(contentHeight, fits, Math.max(1, Math.min(contentHeight, spec.maxHeight)));
    }
}
