package unnamed;

/**
 * How ripples take their color and alpha: kind 0 follows the content color and the default
 * alpha, any other kind uses the unspecified color with the alpha picked by its luminance.
 */
public final class RippleConfig {
    public final int kind;

    /**
     * kind is stored unchanged; every value other than 0 behaves the same.
     */
    public RippleConfig(int kind) {
        this.kind = kind;
    }
}
