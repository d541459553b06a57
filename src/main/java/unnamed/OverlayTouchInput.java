package unnamed;

/**
 * The stream screen's touch input settings that the control overlay switches: whether touches reach
 * the host at all (off while editing), touch on/off, trackpad mode and multi-touch mode.
 */
public final class OverlayTouchInput {
    /**
     * Touch input starts enabled, while trackpad and multi-touch modes start off.
     */
    public boolean enabled = true;
    public boolean touchEnabled = true;
    public boolean touchMode;
    public boolean enhancedTouch;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
    }

    public void setEnhancedTouch(boolean enhancedTouch) {
        this.enhancedTouch = enhancedTouch;
    }

}
