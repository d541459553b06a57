package unnamed;

import java.util.List;

/** The host's answer to a Windows display scale change (DisplayScaleRequest). */
public final class ScaleResult {
    /**
     * Both scales are boxed and may be null. scales holds the offered values as the host listed
     * them, with no element type fixed here.
     */
    public final Integer previousScale;
    public final Integer scale;
    public final String displayName;
    public final String deviceId;
    public final String message;
    public final List scales;
    public final boolean restartRequired;
    public final boolean applied;

    public ScaleResult(Integer previousScale, Integer scale, String displayName, String deviceId, String message, List scales,
            boolean restartRequired, boolean applied) {
        this.previousScale = previousScale;
        this.scale = scale;
        this.displayName = displayName;
        this.deviceId = deviceId;
        this.message = message;
        this.scales = scales;
        this.restartRequired = restartRequired;
        this.applied = applied;
    }
}
