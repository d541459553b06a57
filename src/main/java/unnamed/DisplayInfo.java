package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * One display of the host. From the display-scale reply: its names, its current and recommended
 * scale (null when unknown), the scales it offers and whether it is primary and can be rescaled.
 * In a session layout: its mode ("v" for virtual) and whether it is active.
 */
public final class DisplayInfo {
    public final Integer currentScale;
    public final Integer recommendedScale;
    public final String displayName;
    public final String deviceId;
    public final String label;
    public final List scales;
    public final boolean primary;
    public final boolean scaleSetSupported;
    public final String mode;
    public final boolean active;

    public DisplayInfo(Integer currentScale, Integer recommendedScale, String displayName, String deviceId, String label,
                       List scales, boolean primary, boolean scaleSetSupported) {
        this.currentScale = currentScale;
        this.recommendedScale = recommendedScale;
        this.displayName = displayName;
        this.deviceId = deviceId;
        this.label = label;
        this.scales = scales;
        this.primary = primary;
        this.scaleSetSupported = scaleSetSupported;
        // Scale-reply displays start with an empty mode and inactive, until placed in a layout.
        this.mode = "";
        this.active = false;
    }

    /** A display of the scale reply placed in a session layout: its mode and whether the host streams it. */
    public DisplayInfo(DisplayInfo display, String mode, boolean active) {
        this.currentScale = display.currentScale;
        this.recommendedScale = display.recommendedScale;
        this.displayName = display.displayName;
        this.deviceId = display.deviceId;
        this.label = display.label;
        // The scales list is shared with the source display, not copied.
        this.scales = display.scales;
        this.primary = display.primary;
        this.scaleSetSupported = display.scaleSetSupported;
        this.mode = mode;
        this.active = active;
    }

    /**
     * A display known only by its label: no scales, not primary, not rescalable, and the label
     * doubles as the display name.
     */
    public DisplayInfo(String label, String mode, boolean active) {
        this.currentScale = null;
        this.recommendedScale = null;
        this.displayName = label;
        this.deviceId = "";
        this.label = label;
        this.scales = Collections.emptyList();
        this.primary = false;
        this.scaleSetSupported = false;
        this.mode = mode;
        this.active = active;
    }
}
