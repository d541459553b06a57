package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Reads the stream settings from the app's settings file into a StreamSettings2, and maps its
 * fields to the values stored there. Keys and forms match StreamSettings2.saveForPc/saveForGame.
 */
public final class SettingsMapper {
    private SettingsMapper() {}

    /**
     * Each missing key takes the default given next to it; stored strings that do not parse fall
     * back to their numeric defaults.
     */
    public static StreamSettings2 read(Context context) {
        SharedPreferences prefs = PreferenceNames.getDefaultSharedPreferences(context);
        StreamSettings2 s = new StreamSettings2();
        s.localeOverride = prefs.getString("list_languages", "default");
        // Stored as "WIDTHxHEIGHT", so "2560x1440" gives 2560 by 1440. A non-numeric side falls
        // back to 1920 or 1080 on its own.
        String resolution = prefs.getString("list_resolution", "1920x1080");
        int x = resolution.indexOf('x');
        // When there is no 'x', or it comes first, the display's current pixel size is used
        // instead.
        if (x > 0) {
            s.width = parseInt(resolution.substring(0, x), 1920);
            s.height = parseInt(resolution.substring(x + 1), 1080);
        } else {
            s.width = context.getResources().getDisplayMetrics().widthPixels;
            s.height = context.getResources().getDisplayMetrics().heightPixels;
        }
        // fps is stored as a string, unlike the bitrate, which is stored as an int.
        s.fps = parseInt(prefs.getString("list_fps", "60"), 60);
        s.bitrateKbps = prefs.getInt("seekbar_bitrate_kbps", 20000);
        s.adaptiveBitrate = prefs.getBoolean("checkbox_adaptive_bitrate", false);
        s.abrMode = prefs.getString("list_abr_mode", "balanced");
        // The default -1 means no tier was chosen.
        s.qualityTier = toQualityTierValue(prefs.getInt("cyberbase_quality_tier", -1));
        s.virtualWorkspaceScale = toWorkspaceScaleValue(prefs.getInt("cyberbase_virtual_workspace_scale", 200));
        String format = prefs.getString("video_format", "auto");
        // Enum names are unique, so at most one format matches. When none matches, videoFormat
        // keeps its value from StreamSettings2.
        for (VideoFormat f : VideoFormat.values()) {
            if (toVideoFormatName(f).equals(format)) {
                s.videoFormat = f;
            }
        }
        // An unknown or missing mode maps to 0, the "latency" default.
        switch (prefs.getString("frame_pacing", "latency")) {
            case "balanced": s.framePacing = 1; break;
            case "cap-fps": s.framePacing = 2; break;
            case "smoothness": s.framePacing = 3; break;
            case "experimental-low-latency": s.framePacing = 4; break;
            case "precise-sync": s.framePacing = 5; break;
            default: s.framePacing = 0; break;
        }
        s.stretchVideo = prefs.getBoolean("checkbox_stretch_video", false);
        s.enableSops = prefs.getBoolean("checkbox_enable_sops", true);
        s.unlockFps = prefs.getBoolean("checkbox_unlock_fps", false);
        s.reduceRefreshRate = prefs.getBoolean("checkbox_reduce_refresh_rate", false);
        s.enableVsync = prefs.getBoolean("checkbox_full_range", false);
        s.enableHdr = prefs.getBoolean("checkbox_enable_hdr", false);
        s.enableHdrHighBrightness = prefs.getBoolean("checkbox_enable_hdr_high_brightness", false);
        s.hdrBrightnessOverride = prefs.getBoolean("checkbox_hdr_brightness_override", false);
        s.hdrPeakBrightnessNits = prefs.getInt("seekbar_hdr_peak_brightness_nits", 1000);
        s.hdrMode = parseInt(prefs.getString("list_hdr_mode", "0"), 0);
        s.enablePerfOverlay = prefs.getBoolean("checkbox_enable_perf_overlay", false);
        s.perfOverlayLocked = prefs.getBoolean("perf_overlay_locked", false);
        s.perfOverlayOpacity = prefs.getInt("seekbar_perf_overlay_bg_opacity", 60);
        s.perfOverlayOrientation = "vertical".equals(prefs.getString("list_perf_overlay_orientation", "horizontal"))
                ? PerfOverlayOrientation.VERTICAL : PerfOverlayOrientation.HORIZONTAL;
        // The array order must follow PerfOverlayPosition's constant order, since the index picks
        // the constant. A match past the enum's size is ignored.
        String[] perfPositions = {"top", "bottom", "top_left", "top_right", "bottom_left", "bottom_right"};
        String perfPosition = prefs.getString("list_perf_overlay_position", "top");
        for (int i = 0; i < perfPositions.length; i++) {
            if (perfPositions[i].equals(perfPosition) && i < PerfOverlayPosition.values().length) {
                s.perfOverlayPosition = PerfOverlayPosition.values()[i];
            }
        }
        s.reverseResolution = prefs.getBoolean("checkbox_reverse_resolution", false);
        s.rotatableScreen = prefs.getBoolean("checkbox_rotable_screen", false);
        s.showBitrateCard = prefs.getBoolean("checkbox_show_bitrate_card", false);
        s.showGyroCard = prefs.getBoolean("checkbox_show_gyro_card", false);
        s.showQuickKeyCard = prefs.getBoolean("checkbox_show_QuickKeyCard", false);
        // Same rule as above: the array order must follow ScreenPosition's constants. An unmatched
        // name leaves listPosition as it is.
        String[] screenPositions = {"top_left", "top_center", "top_right", "center_left", "center",
                "center_right", "bottom_left", "bottom_center", "bottom_right"};
        String screenPosition = prefs.getString("list_screen_position", "center");
        for (int i = 0; i < screenPositions.length; i++) {
            if (screenPositions[i].equals(screenPosition) && i < ScreenPosition.values().length) {
                s.listPosition = ScreenPosition.values()[i];
            }
        }
        s.screenOffsetX = prefs.getInt("seekbar_screen_offset_x", 0);
        s.screenOffsetY = prefs.getInt("seekbar_screen_offset_y", 0);
        s.useExternalDisplay = prefs.getBoolean("use_external_display", false);
        s.panelMode = prefs.getString("panel_mode", "auto");
        s.adaptivePanelViewport = prefs.getBoolean("checkbox_adaptive_panel_viewport", true);
        s.enableMic = prefs.getBoolean("checkbox_enable_mic", false);
        s.enableClipboardSync = prefs.getBoolean("checkbox_enable_clipboard_sync", false);
        s.micBitrateKbps = prefs.getInt("seekbar_mic_bitrate_kbps", 96);
        // An empty string is the stored default for the icon color.
        s.micIconColor = prefs.getString("list_mic_icon_color", "");
        s.micMenuActionMode = prefs.getString("list_mic_menu_action_mode", "show_button");
        s.enableEscMenu = prefs.getBoolean("checkbox_enable_esc_menu", false);
        s.escMenuKey = parseInt(prefs.getString("list_esc_menu_key", "0"), 0);
        s.enableStartKeyMenu = prefs.getBoolean("checkbox_enable_start_key_menu", false);
        s.controlOnly = prefs.getBoolean("checkbox_control_only", false);
        s.enableNativeMouse = prefs.getBoolean("checkbox_enable_native_mouse_pointer", false);
        s.forceMtkMaxOperatingRate = prefs.getBoolean("checkbox_force_mtk_max_operating_rate", false);
        s.enableDoubleClickDrag = prefs.getBoolean("pref_enable_double_click_drag", false);
        s.enableLocalCursor = prefs.getBoolean("pref_enable_local_cursor_rendering", false);
        s.enableHardwareTouchpad = prefs.getBoolean("checkbox_optimize_hardware_touchpad", false);
        s.gyroSensitivityMultiplier = prefs.getFloat("gyro_sensitivity_multiplier", 1.0f);
        s.gyroInvertX = prefs.getBoolean("gyro_invert_x_axis", false);
        s.gyroInvertY = prefs.getBoolean("gyro_invert_y_axis", false);
        s.gyroActivationKeyCode = prefs.getInt("gyro_activation_key_code", 0);
        return s;
    }

    /** Tiers 0 (smooth), 1 (high) and 2 (original) are kept; anything else is -1, unset. */
    public static int toQualityTierValue(int tier) {
        // For example, 3 and -5 both become -1, and 2 stays 2.
        return tier >= 0 && tier <= 2 ? tier : -1;
    }

    /** Workspace scale in percent, kept within 100 to 500; an unset (non-positive) scale is 200. */
    public static int toWorkspaceScaleValue(int scale) {
        if (scale <= 0) {
            return 200;
        }
        // For example, 50 becomes 100, 800 becomes 500, and 300 stays 300.
        return Math.max(100, Math.min(500, scale));
    }

    public static String toVideoFormatName(VideoFormat format) {
        return format.name().toLowerCase(Locale.ROOT);
    }

    private static int parseInt(String value, int fallback) {
        try {
            // Surrounding spaces are trimmed, so " 60 " parses as 60. A null value or non-numeric
            // text throws and returns the fallback.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
