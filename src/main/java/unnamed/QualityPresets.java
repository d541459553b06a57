package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The smooth/high/original quality presets and finding the one a bitrate matches. */
public final class QualityPresets {
    private QualityPresets() {}

    public static List<QualityOption> buildOptions(int smoothKbps, int highKbps, int originalKbps) {
        List<QualityOption> options = new ArrayList<>(3);
        options.add(new QualityOption(QualityLevel.SMOOTH, smoothKbps));
        options.add(new QualityOption(QualityLevel.HIGH, highKbps));
        options.add(new QualityOption(QualityLevel.ORIGINAL, originalKbps));
        return options;
    }

    /** Presets scaled from 20 Mbps for 1080p at 60 fps: half, the same and twice that. */
    public static List<QualityOption> resolutionsOf(int width, int height, int fps) {
        // Computed in double, so the pixel and frame product cannot overflow int.
        double scale = (double) width * height * fps / (1920.0 * 1080.0 * 60.0);
        // Rounded to 500 kbps steps, at least 1000. Example: 2560x1440 at 60 fps scales by 1.78,
        // so 35556 kbps rounds to 35500.
        int high = Math.max(1000, (int) Math.round(20000 * scale / 500.0) * 500);
        // Smooth is half of high, at least 500 and not rounded; original is twice high. That gives
        // 17750 and 71000 here.
        return buildOptions(Math.max(500, high / 2), high, high * 2);
    }

    public static QualityLevel match(int bitrate, List options) {
        for (Object entry : options) {
            QualityOption option = (QualityOption) entry;
            if (option.bitrate == bitrate) {
                return option.level;
            }
        }
        // Null when no preset has exactly this bitrate.
        return null;
    }
}
