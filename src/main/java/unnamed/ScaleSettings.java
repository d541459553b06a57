package unnamed;

import java.util.List;

/** What the quality panel's Windows scale row shows: the current and default scale, its texts and the offered scales. */
public final class ScaleSettings {
    /**
     * scale may be null; ScalePanel then marks defaultScale instead.
     */
    public final Integer scale;
    public final Integer defaultScale;
    public final String key;
    public final String title;
    public final String subtitle;
    public final List scales;
    /**
     * enabled only greys out the scale entries, while visible false hides the whole row.
     */
    public final boolean enabled;
    public final boolean visible;

    public ScaleSettings(Integer scale, Integer defaultScale, String key, String title, String subtitle, List scales, boolean enabled, boolean visible) {
        this.scale = scale;
        this.defaultScale = defaultScale;
        this.key = key;
        this.title = title;
        this.subtitle = subtitle;
        this.scales = scales;
        this.enabled = enabled;
        this.visible = visible;
    }
}
