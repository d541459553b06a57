/*
 * Drives two joystick LEDs by writing text into driver files under ledRoot. getLedBrightness reads
 * brightness from system settings, readJoystickLightState reads which side is on, and
 * parseColorOrDefault reads colors. writeLedFiles turns each color into a brightness-scaled
 * command through formatColorCommand. refreshLights queues a ContextTask on the single-thread
 * ledExecutor once appContext is set. warningLogged is shared across calls, so a run of write
 * failures logs a single warning.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class JoystickLedController {
    public static volatile Context appContext;
    public static volatile int ledBrightness;
    public static volatile boolean lightingActive;
    public static volatile boolean enabled;
    public static volatile boolean warningLogged;
    /**
     * A single worker thread, so queued LED tasks run one at a time, in the order they were
     * submitted.
     */
    public static final ExecutorService ledExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory2(8));
    /**
     * Starts with six "off" entries, added by the static block below.
     */
    public static volatile ArrayList statusList = new ArrayList(6);
    public static volatile int lastBrightness = -1;
    /** Where the LED driver files live (sysfs on the device). */
    public static volatile File ledRoot = new File("/sys/class");
    /**
     * Index 0 is the fallback color that parseColorOrDefault uses.
     */
    public static final int[] ledColors = {-8869889, -3764993, -25231};

    static {
        for (int i = 0; i < 6; i++) {
            statusList.add("off");
        }
    }

    /**
     * Parses the setting only when NumberStrings.isValidFloat accepts it, then passes it through
     * MathUtils.clamp with bounds 0 and 1. A missing setting or an unparsable one such as "abc"
     * returns 0.5.
     */
    public static float getLedBrightness(Context context) {
        String string = Settings.System.getString(context.getContentResolver(), "led_light_brightness_percent");
        Float value = null;
        if (string != null) {
            try {
                if (NumberStrings.isValidFloat(string)) {
                    value = Float.valueOf(Float.parseFloat(string));
                }
            } catch (NumberFormatException unused) {
            }
            if (value != null) {
                return MathUtils.clamp(value.floatValue(), 0.0f, 1.0f);
            }
        }
        return 0.5f;
    }

    /**
     * Any Throwable raised while fetching or parsing the entry, for example a null list or a
     * malformed string, makes the result ledColors[0]. A string such as "#FF0000" parses to its
     * color int.
     */
    public static final int parseColorOrDefault(int index, List list) {
        Object result;
        try {
            String str = null;
            if (list != null) {
                str = (String) CollectionUtils.getOrNull(index, list);
            }
            result = Integer.valueOf(Color.parseColor(str));
        } catch (Throwable th) {
            result = new FailureResult(th);
        }
        Integer fallback = Integer.valueOf(ledColors[0]);
        if (result instanceof FailureResult) {
            result = fallback;
        }
        return ((Number) result).intValue();
    }

    /**
     * Each 8-bit channel is scaled by the level and truncated. For example, 0xFF8000 at 0.5 gives
     * red 127, green 64 and blue 0, which are joined with the "1-" and ":" pieces.
     */
    public static String formatColorCommand(int color, float brightness) {
        float level = MathUtils.clamp(brightness, 0.0f, 1.0f);
        StringBuilder builder = FormatUtils.concatBuilder((int) (((color >>> 16) & 255) * level), (int) (((color >>> 8) & 255) * level), "1-", ":", ":");
        builder.append((int) ((color & 255) * level));
        return builder.toString();
    }

    /**
     * Splits the setting on commas. Entry 0 drives first and entry 1 drives second, and a side
     * counts as off only when its entry equals "0". For example, "1,0" gives first on and second
     * off.
     */
    public static ListOption readJoystickLightState(Context context) {
        List list;
        String string = Settings.System.getString(context.getContentResolver(), "joystick_light_enabled");
        if (string != null) {
            list = StringBlankUtils.split(string, new char[]{','});
        } else {
            list = null;
        }
        return new ListOption(Boolean.valueOf(!Comparisons.areEqual(list != null ? (String) CollectionUtils.getOrNull(0, list) : null, "0")), Boolean.valueOf(!Comparisons.areEqual(list != null ? (String) CollectionUtils.getOrNull(1, list) : null, "0")));
    }

    /**
     * Does nothing until appContext has been assigned.
     */
    public static void refreshLights() {
        Context context = appContext;
        if (context == null) {
            return;
        }
        ledExecutor.execute(new ContextTask(context, 4));
    }

    /**
     * Writes both enable files first, then writes a brightness command only for the enabled sides.
     * Any exception stops the remaining writes and logs a warning only if none is pending. A fully
     * successful pass clears warningLogged, so the next failure is reported again.
     */
    public static void writeLedFiles(ListOption listOption, int leftColor, int rightColor, float brightness) {
        try {
            FileUtils.writeText(new File(ledRoot, "sn3112l/led/enable"), ((Boolean) listOption.first).booleanValue() ? "1" : "0");
            FileUtils.writeText(new File(ledRoot, "sn3112r/led/enable"), ((Boolean) listOption.second).booleanValue() ? "1" : "0");
            if (((Boolean) listOption.first).booleanValue()) {
                FileUtils.writeText(new File(ledRoot, "sn3112l/led/brightness"), formatColorCommand(leftColor, brightness));
            }
            if (((Boolean) listOption.second).booleanValue()) {
                FileUtils.writeText(new File(ledRoot, "sn3112r/led/brightness"), formatColorCommand(rightColor, brightness));
            }
            warningLogged = false;
        } catch (Exception e) {
            if (!warningLogged) {
                warningLogged = true;
                String message = DensityConversions.concat("Thor joystick lighting unavailable: ", e.getMessage());
                AppLogger.logger.warning(message);
            }
        }
    }
}
