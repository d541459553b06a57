/*
 * Holds one stream configuration as mutable public fields and writes it into SharedPreferences
 * under string keys. copy builds a separate instance carrying every field that either save method
 * writes. saveForGame and saveForPc each open the preferences of the context they receive, turn
 * several enum and int fields into the strings their keys expect, and batch all puts into one
 * editor finished by apply. Their key sets overlap: only saveForPc writes frame pacing, ABR mode,
 * HDR mode and perf overlay orientation and position, and only saveForGame writes screen position,
 * mic, menu and gyro keys. Both report any exception as false.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.limelight.Game;
import com.limelight.PcView;
import com.limelight.nvstream.jni.MoonBridge;

/**
 * No constructor is declared, so a new instance starts from the field initializers: every object
 * field starts non-null, strings start empty, qualityTier and refreshRateOverride start at -1, and
 * fields with no initializer start at zero or false.
 */
public final class StreamSettings2
{

	/**
	 * Entries use the same width-x-height text that both save methods write under list_resolution,
	 * plus one literal Native entry.
	 */
	public static final String[] resolutionOptions;

	static {
		resolutionOptions = new String[]{"640x360", "854x480", "1280x720", "1920x1080", "2560x1440", "3840x2160", "Native"};
	}

	public String localeOverride = "";
	public String shortcutLabel = "";
	/**
	 * Copied, and written verbatim under panel_mode only by saveForGame, so any string set here is
	 * stored as is.
	 */
	public String panelMode = "auto";
	public boolean adaptivePanelViewport = true;
	public boolean enableTouchpadMode;
	public boolean enableSpatialAudio;
	public boolean controlOnly;
	public boolean enableHdrToneMap;
	public boolean enableLocalCursor;
	public boolean enableHardwareTouchpad;
	public boolean enableDockedMode;
	public boolean showQuickKeyCard;
	public float renderScale;
	public boolean enableHdrHighBrightness;
	public ControllerMode controllerMode = ControllerMode.NONE;
	public String micMenuActionMode = "show_button";
	public int codec;
	public boolean enableCompression;
	public boolean enableNativeMouse;
	public boolean stretchVideo;
	public boolean showBitrateCard;
	public boolean showGyroCard;
	public boolean hdrBrightnessOverride;
	public boolean reduceRefreshRate;
	public String notes = "";
	public String codecSupportHint = "";

	/**
	 * width and height are copied and written by saveForPc as one string, so 1920 and 1080 become
	 * 1920x1080; saveForGame ignores both fields and uses its own arguments instead.
	 */
	public int width;
	public int height;
	/**
	 * Stored as text rather than an int under list_fps by both save methods, so 60 is written as
	 * "60".
	 */
	public int fps;
	/**
	 * Both save methods write this as an int under seekbar_bitrate_kbps, unlike fps.
	 */
	public int bitrateKbps;
	public int packetSize = 16384;
	public boolean adaptiveBitrate;

	/**
	 * Adaptive bitrate (ABR) mode, saved as "list_abr_mode".
	 */
	public String abrMode = "balanced";

	/** Quality tier, -1 by default. */
	public int qualityTier = -1;

	/**
	 * Virtual workspace scale, 200 by default.
	 */
	public int virtualWorkspaceScale = 200;
	/** The session panel's workspace profile (a WorkspaceScale id), MORE_SPACE by default. */
	public int workspaceProfileId = 2;
	public boolean enableSops;
	public boolean unlockFps;
	public boolean enableVsync;
	/**
	 * Passed through SettingsMapper.toVideoFormatName before it is written under video_format by
	 * both save methods.
	 */
	public VideoFormat videoFormat = VideoFormat.AUTO;
	/**
	 * Frame pacing policy:
	 *  1 = balanced
	 *  2 = cap-fps
	 *  3 = smoothness
	 *  4 = experimental-low-latency
	 *  5 = precise-sync
	 *
	 * Any other value is saved as latency.
	 */
	public int framePacing;

	// Performance overlay settings
	public boolean enablePerfOverlay;
	public boolean perfOverlayLocked;
	public int perfOverlayOpacity;
	/**
	 * saveForPc writes vertical for VERTICAL and horizontal for every other value.
	 */
	public PerfOverlayOrientation perfOverlayOrientation = PerfOverlayOrientation.HORIZONTAL;
	/**
	 * saveForPc maps this by ordinal: 1 bottom, 2 top_left, 3 top_right, 4 bottom_left, 5
	 * bottom_right, and 0 or anything higher top. Reordering the constants changes what gets
	 * saved.
	 */
	public PerfOverlayPosition perfOverlayPosition = PerfOverlayPosition.TOP;
	public int refreshRateOverride = -1;
	public int maxRefreshRate;
	public boolean enableAudioFx;
	public boolean enableAudioPassthrough;
	public int enableSafeArea;
	public int audioChannelsOverride;
	public boolean enableRemoteInput;
	public boolean enableAutoStart;
	public boolean enableVibration;
	public boolean enableAv1;
	public boolean reverseResolution;
	public boolean rotatableScreen;
	/**
	 * saveForGame maps ordinals 0 to 8 onto the nine names from top_left to bottom_right; any
	 * other ordinal makes that save fail before anything is written.
	 */
	public ScreenPosition listPosition = ScreenPosition.CENTER;
	/**
	 * Both offsets are copied, and only saveForGame writes them, as ints.
	 */
	public int screenOffsetX;
	public int screenOffsetY;
	public boolean screenPositionLocked;
	public boolean extraVideoOption;
	public boolean extraInputOption;
	public boolean extraPointerOption;
	public boolean useExternalDisplay;
	public boolean enableMouseAcceleration;
	public boolean enableDoubleClickDrag;
	public boolean enableNetworkTest;
	public boolean enableFpsOverride;
	public boolean enableRecordingOverlay;
	public boolean enableScreenRecording;
	public boolean enableMouseLock;
	public boolean enableVideoOverlay;
	public boolean forceMtkMaxOperatingRate;

	public boolean enableEscMenu;
	/**
	 * Saved as its decimal text under list_esc_menu_key, so 5 is written as "5".
	 */
	public int  escMenuKey ;
	public boolean enableStartKeyMenu;

	// Mic settings
	public boolean enableMic;
	public String  micIconColor = "";
	public int micBitrateKbps;
	/** Set when the host has said it takes no microphone input. */
	public boolean micHostUnavailable;
	/** The on-screen keyboard shows as the compact function-key stack, sized from its bounds. */
	public boolean functionStack;

	public boolean enableHdr;
	/**
	 * Starts at 1000 rather than 0, and is copied and written as an int by both save methods.
	 */
	public int hdrPeakBrightnessNits = 1000;
	/**
	 * Only saveForPc writes this, as decimal text under list_hdr_mode, so 2 is written as "2".
	 */
	public int hdrMode;

	public boolean enableGamepadRumble;
	public boolean enableGamepadMotion;
	public boolean enableGyro;
	public int gyroMode;
	public boolean enableTouchMode;
	public boolean enableRumble;
	public boolean enableHaptics;
	public int gamepadMode;

	// Gyroscope Settings
	public float gyroSensitivityMultiplier;
	/**
	 * saveForGame saves this as an int, together with the float sensitivity multiplier and the two
	 * invert flags.
	 */
	public int gyroActivationKeyCode;
	public boolean gyroInvertX;
	public boolean gyroInvertY;
	public boolean gyroSmoothing;
	public boolean enableGyroScreen;

	public boolean enableKeepScreenOn;
	public boolean hideSystemBars;
	public boolean enablePipMode;
	public boolean swapFaceButtons;
	public boolean enableBackgroundAudio;
	public boolean enableMultiController;
	public boolean enableUsbDriver;
	public boolean enableAbsoluteMouse;
	public boolean enableTouchscreenTrackpad;
	public boolean enableVolumeKeys;
	public boolean enableBatteryOverlay;
	public boolean enableClipboardSync;
	public boolean enableOnScreenControls;

	public int mouseSensitivity;
	public int deadzonePercent;
	public int vibrationStrength;
	public int overlayScale;
	public int touchSensitivity;
	public int scrollSensitivity;

	/**
	 * copy does not carry this field, so a copy always holds this stereo default.
	 */
	public com.limelight.nvstream.jni.MoonBridge.AudioConfiguration audioConfiguration =
			com.limelight.nvstream.jni.MoonBridge.AUDIO_CONFIGURATION_STEREO;

	/**
	 * These start empty, not null; copy does not carry them, so a copy's host and device names are
	 * empty.
	 */
	public String hostAddress = "";
	public String deviceName = "";
	public String lastHostName = "";

	/** Returns a copy holding the settings that get saved. */
	public final StreamSettings2 copy() {
		// Every field that saveForGame or saveForPc writes is assigned here, so saving the copy
		// stores the same values as saving this instance. All other fields keep their initializer
		// values, for example packetSize 16384. String fields are shared, which is harmless
		// because strings are immutable.
		StreamSettings2 copy = new StreamSettings2();
		copy.width = this.width;
		copy.height = this.height;
		copy.fps = this.fps;
		copy.bitrateKbps = this.bitrateKbps;
		copy.codec = this.codec;
		copy.adaptiveBitrate = this.adaptiveBitrate;
		copy.abrMode = this.abrMode;
		copy.qualityTier = this.qualityTier;
		copy.virtualWorkspaceScale = this.virtualWorkspaceScale;
		copy.workspaceProfileId = this.workspaceProfileId;
		copy.videoFormat = this.videoFormat;
		copy.framePacing = this.framePacing;
		copy.stretchVideo = this.stretchVideo;
		copy.enableSops = this.enableSops;
		copy.unlockFps = this.unlockFps;
		copy.reduceRefreshRate = this.reduceRefreshRate;
		copy.enableVsync = this.enableVsync;
		copy.enableHdr = this.enableHdr;
		copy.enableHdrHighBrightness = this.enableHdrHighBrightness;
		copy.hdrBrightnessOverride = this.hdrBrightnessOverride;
		copy.hdrPeakBrightnessNits = this.hdrPeakBrightnessNits;
		copy.hdrMode = this.hdrMode;
		copy.enablePerfOverlay = this.enablePerfOverlay;
		copy.perfOverlayLocked = this.perfOverlayLocked;
		copy.perfOverlayOpacity = this.perfOverlayOpacity;
		copy.perfOverlayOrientation = this.perfOverlayOrientation;
		copy.perfOverlayPosition = this.perfOverlayPosition;
		copy.reverseResolution = this.reverseResolution;
		copy.rotatableScreen = this.rotatableScreen;
		copy.listPosition = this.listPosition;
		copy.screenOffsetX = this.screenOffsetX;
		copy.screenOffsetY = this.screenOffsetY;
		copy.useExternalDisplay = this.useExternalDisplay;
		copy.enableDockedMode = this.enableDockedMode;
		copy.enableTouchpadMode = this.enableTouchpadMode;
		copy.enableSpatialAudio = this.enableSpatialAudio;
		copy.panelMode = this.panelMode;
		copy.adaptivePanelViewport = this.adaptivePanelViewport;
		copy.enableMic = this.enableMic;
		copy.controlOnly = this.controlOnly;
		copy.enableSafeArea = this.enableSafeArea;
		copy.micBitrateKbps = this.micBitrateKbps;
		copy.micIconColor = this.micIconColor;
		copy.micMenuActionMode = this.micMenuActionMode;
		copy.enableEscMenu = this.enableEscMenu;
		copy.escMenuKey = this.escMenuKey;
		copy.enableStartKeyMenu = this.enableStartKeyMenu;
		copy.enableNativeMouse = this.enableNativeMouse;
		copy.forceMtkMaxOperatingRate = this.forceMtkMaxOperatingRate;
		copy.enableDoubleClickDrag = this.enableDoubleClickDrag;
		copy.enableLocalCursor = this.enableLocalCursor;
		copy.enableHardwareTouchpad = this.enableHardwareTouchpad;
		copy.gyroSensitivityMultiplier = this.gyroSensitivityMultiplier;
		copy.gyroActivationKeyCode = this.gyroActivationKeyCode;
		copy.gyroInvertX = this.gyroInvertX;
		copy.gyroInvertY = this.gyroInvertY;
		copy.showBitrateCard = this.showBitrateCard;
		copy.showGyroCard = this.showGyroCard;
		copy.showQuickKeyCard = this.showQuickKeyCard;
		return copy;
	}

	/**
	 * Writes the per-game subset into the game's preferences, taking the resolution from the width
	 * and height arguments. It returns false when no preferences object comes back or any step
	 * throws, and true once apply has been called.
	 */
	public final boolean saveForGame(Game game, int width, int height)
	{
		SharedPreferences prefs = game.getSharedPreferences(PreferenceNames.getSharedPreferencesName(game), Context.MODE_PRIVATE);
		if(prefs == null)
		{
			return false;
		}

		try
		{
			final String list_resolution = "list_resolution";
			String screenPosition;
			// The position is resolved before the editor opens, so an unknown ordinal throws
			// before any put is made. A null listPosition also throws here and ends as false.
			switch(listPosition.ordinal())
			{
				case 0:
					screenPosition = "top_left";
					break;
				case 1:
					screenPosition = "top_center";
					break;
				case 2:
					screenPosition = "top_right";
					break;
				case 3:
					screenPosition = "center_left";
					break;
				case 4:
					screenPosition = "center";
					break;
				case 5:
					screenPosition = "center_right";
					break;
				case 6:
					screenPosition = "bottom_left";
					break;
				case 7:
					screenPosition = "bottom_center";
					break;
				case 8:
					screenPosition = "bottom_right";
					break;
				default:
					// This is caught below and becomes a false result instead of escaping the
					// method.
					throw new BaseException(0);
			}

			// Every put goes into one editor, so if any argument or mapper call throws before
			// apply, nothing is saved. apply updates the in-memory preferences at once and writes
			// to disk in the background, so true does not mean the disk write has finished.
			prefs.edit()
			.putString(list_resolution, width + "x" + height)
			// FPS
			.putString("list_fps", String.valueOf(fps))
			.putInt("seekbar_bitrate_kbps", bitrateKbps)
			.putBoolean("checkbox_adaptive_bitrate", adaptiveBitrate)
			.putInt("cyberbase_quality_tier", SettingsMapper.toQualityTierValue(qualityTier))
			.putInt("cyberbase_virtual_workspace_scale", SettingsMapper.toWorkspaceScaleValue(virtualWorkspaceScale))
			// 视频格式
			.putString("video_format", SettingsMapper.toVideoFormatName(videoFormat))
			// HDR设置
			.putBoolean("checkbox_enable_hdr", enableHdr)
			.putBoolean("checkbox_enable_hdr_high_brightness", enableHdrHighBrightness)
			.putBoolean("checkbox_hdr_brightness_override", hdrBrightnessOverride)
			// 亮度自定义
			.putInt("seekbar_hdr_peak_brightness_nits", hdrPeakBrightnessNits)
			// Perf Overlay 设置
			.putBoolean("checkbox_enable_perf_overlay", enablePerfOverlay)
			.putBoolean("perf_overlay_locked", perfOverlayLocked)
			.putInt("seekbar_perf_overlay_bg_opacity", perfOverlayOpacity)
			// 其他设置
			.putBoolean("checkbox_reverse_resolution", reverseResolution)
			.putBoolean("checkbox_rotable_screen", rotatableScreen)
			.putBoolean("checkbox_show_bitrate_card", showBitrateCard)
			.putBoolean("checkbox_show_gyro_card", showGyroCard)
			.putBoolean("checkbox_show_QuickKeyCard", showQuickKeyCard)
			.putString("list_screen_position", screenPosition)
			.putInt("seekbar_screen_offset_x", screenOffsetX)
			// 屏幕偏移
			.putInt("seekbar_screen_offset_y", screenOffsetY)
			.putBoolean("use_external_display", useExternalDisplay)
			.putString("panel_mode", panelMode)
			.putBoolean("checkbox_adaptive_panel_viewport", adaptivePanelViewport)
			// 麦克风设置
			.putBoolean("checkbox_enable_mic", enableMic)
			.putInt("seekbar_mic_bitrate_kbps", micBitrateKbps)
			.putString("list_mic_icon_color", micIconColor)
			.putString("list_mic_menu_action_mode", micMenuActionMode)
			// ESC按钮设置
			.putBoolean("checkbox_enable_esc_menu", enableEscMenu)
			// ESC键值
			.putString("list_esc_menu_key", String.valueOf(escMenuKey))
			.putBoolean("checkbox_enable_start_key_menu", enableStartKeyMenu)
			// 其他设置
			.putBoolean("checkbox_control_only", controlOnly)
			// 自然鼠标指针
			.putBoolean("checkbox_enable_native_mouse_pointer", enableNativeMouse)
			.putBoolean("checkbox_force_mtk_max_operating_rate", forceMtkMaxOperatingRate)
			.putBoolean("pref_enable_double_click_drag", enableDoubleClickDrag)
			.putBoolean("pref_enable_local_cursor_rendering", enableLocalCursor)
			.putBoolean("checkbox_optimize_hardware_touchpad", enableHardwareTouchpad)
			// 陀螺仪设置
			.putFloat("gyro_sensitivity_multiplier", gyroSensitivityMultiplier)
			.putBoolean("gyro_invert_x_axis", gyroInvertX)
			.putBoolean("gyro_invert_y_axis", gyroInvertY)
			.putInt("gyro_activation_key_code", gyroActivationKeyCode)
			.apply();
		}
		catch(Exception e)
		{
			// The exception is only printed; callers learn of it solely through the false result.
			e.printStackTrace();
			return false ;
		}

		return true;
	}

	/*
	回写到 PcView 的默认偏好。
	 */
	public final boolean saveForPc(PcView view) {
		// Unlike saveForGame, the resolution written below comes from the width and height fields.
		SharedPreferences prefs = view.getSharedPreferences(PreferenceNames.getSharedPreferencesName(view), Context.MODE_PRIVATE);
		if (prefs == null) return false;
		try {
			String framePacingName;
			// For example, 3 is written as smoothness, and 0, negative or any value above 5 is
			// written as latency.
			switch (framePacing) {
				case 1: framePacingName = "balanced"; break;
				case 2: framePacingName = "cap-fps"; break;
				case 3: framePacingName = "smoothness"; break;
				case 4: framePacingName = "experimental-low-latency"; break;
				case 5: framePacingName = "precise-sync"; break;
				default: framePacingName = "latency"; break;
			}
			String perfOrientation;
			// A switch on a null enum value throws NullPointerException, which the catch turns
			// into false.
			switch (perfOverlayOrientation) {
				case VERTICAL: perfOrientation = "vertical"; break;
				case HORIZONTAL:
				default: perfOrientation = "horizontal"; break;
			}
			String perfPosition;
			// Ordinal 0 reaches the default and is saved as top, the same as any ordinal above 5.
			switch (perfOverlayPosition.ordinal()) {
				case 1: perfPosition = "bottom"; break;
				case 2: perfPosition = "top_left"; break;
				case 3: perfPosition = "top_right"; break;
				case 4: perfPosition = "bottom_left"; break;
				case 5: perfPosition = "bottom_right"; break;
				default: perfPosition = "top"; break;
			}
			final String list_resolution = "list_resolution";
			prefs.edit()
			.putString(list_resolution, width + "x" + height)
			.putString("list_fps", String.valueOf(fps))
			.putInt("seekbar_bitrate_kbps", bitrateKbps)
			.putBoolean("checkbox_adaptive_bitrate", adaptiveBitrate)
			.putString("list_abr_mode", abrMode)
			.putInt("cyberbase_quality_tier", SettingsMapper.toQualityTierValue(qualityTier))
			.putInt("cyberbase_virtual_workspace_scale", SettingsMapper.toWorkspaceScaleValue(virtualWorkspaceScale))
			.putString("video_format", SettingsMapper.toVideoFormatName(videoFormat))
			.putString("frame_pacing", framePacingName)
			.putBoolean("checkbox_stretch_video", stretchVideo)
			.putBoolean("checkbox_enable_sops", enableSops)
			.putBoolean("checkbox_unlock_fps", unlockFps)
			.putBoolean("checkbox_reduce_refresh_rate", reduceRefreshRate)
			.putBoolean("checkbox_full_range", enableVsync)
			.putBoolean("checkbox_enable_hdr", enableHdr)
			.putBoolean("checkbox_enable_hdr_high_brightness", enableHdrHighBrightness)
			.putBoolean("checkbox_hdr_brightness_override", hdrBrightnessOverride)
			.putInt("seekbar_hdr_peak_brightness_nits", hdrPeakBrightnessNits)
			.putString("list_hdr_mode", String.valueOf(hdrMode))
			.putBoolean("checkbox_enable_perf_overlay", enablePerfOverlay)
			.putBoolean("perf_overlay_locked", perfOverlayLocked)
			.putInt("seekbar_perf_overlay_bg_opacity", perfOverlayOpacity)
			.putString("list_perf_overlay_orientation", perfOrientation)
			.putString("list_perf_overlay_position", perfPosition)
			.apply();
			// This returns inside the try, after apply, so a throw from any put or mapper call
			// skips it and yields false.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

}
