package unnamed;

import java.util.Objects;

/** What a custom background shows: an image, a tint and a dim amount, and whether it is on. */
public final class BackgroundState {
    public final String imageUri;
    /**
     * Null tint and null dim are allowed; BackgroundToggle shows them as transparent and as no
     * dim.
     */
    public final Integer tintColor;
    public final Float dimAmount;
    public final boolean enabled;

    public BackgroundState(String imageUri, Integer tintColor, Float dimAmount, boolean enabled) {
        this.imageUri = imageUri;
        this.tintColor = tintColor;
        this.dimAmount = dimAmount;
        this.enabled = enabled;
    }

    /** A copy with the given values; each bit of mask (1 image, 2 tint, 4 dim, 8 enabled) keeps the state's own value instead. */
    public static BackgroundState copy(BackgroundState state, String imageUri, Integer tintColor, Float dimAmount, boolean enabled, int mask) {
        // For example, mask 9 keeps image and enabled from state and takes tint and dim from the
        // arguments. Mask 0 takes every argument.
        return new BackgroundState((mask & 1) != 0 ? state.imageUri : imageUri,
                (mask & 2) != 0 ? state.tintColor : tintColor,
                (mask & 4) != 0 ? state.dimAmount : dimAmount,
                (mask & 8) != 0 ? state.enabled : enabled);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BackgroundState)) {
            return false;
        }
        BackgroundState that = (BackgroundState) other;
        // Null-safe, so two states that both have a null tint compare equal on that field.
        return enabled == that.enabled && Objects.equals(imageUri, that.imageUri)
                && Objects.equals(tintColor, that.tintColor) && Objects.equals(dimAmount, that.dimAmount);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals, so the two stay consistent.
        return Objects.hash(imageUri, tintColor, dimAmount, enabled);
    }
}
