package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/** Default video bitrate for the stored resolution and fps, scaled from 20 Mbps at 1080p60 (as StreamSettings does). */
public final class BitrateDefaults {
    private BitrateDefaults() {}

    public static int defaultBitrate(Context context) {
        SharedPreferences prefs = PreferenceNames.getDefaultSharedPreferences(context);
        String res = prefs.getString("list_resolution", "1920x1080");
        String rate = prefs.getString("list_fps", "60");
        long pixels = 1920L * 1080L;
        try {
            // "1280x720" splits into ["1280", "720"]; a malformed or partial value keeps the 1080p
            // pixel count.
            String[] parts = res.toLowerCase(Locale.ROOT).split("x");
            pixels = Long.parseLong(parts[0].trim()) * Long.parseLong(parts[1].trim());
        } catch (RuntimeException ignored) {
        }
        int frames = 60;
        try {
            frames = Integer.parseInt(rate.trim());
        } catch (RuntimeException ignored) {
        }
        // Example: 1280x720 at 30 fps gives 0.444 * 0.5 = 0.222, so about 4444. An fps of 0 or
        // below counts as 1.
        double scale = (double) pixels / (1920.0 * 1080.0) * Math.max(frames, 1) / 60.0;
        // Clamped to 500..150000; e.g. 3840x2160 at 120 fps gives 160000, which is cut to 150000.
        return (int) Math.max(500, Math.min(150000, Math.round(20000 * scale)));
    }
}
