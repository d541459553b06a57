package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Curve point mapping (subclassed), with static helpers: byte hashing and reversal, multi-word
 * square (copyInto) and product (addInto) into 2n words, resource ids, colour sampling.
 */
public abstract class ByteArrays {
    protected ByteArrays() {}

    /**
     * Null gives 0. Bytes are folded from last to first, starting from length + 1, so an empty
     * array gives 1. Example: {1} gives 2 * 257 ^ 1 = 515.
     */
    public static int hash(byte[] data) {
        if (data == null) {
            return 0;
        }
        int i = data.length;
        int hc = i + 1;
        while (--i >= 0) {
            hc *= 257;
            hc ^= data[i];
        }
        return hc;
    }

    /**
     * Returns a new array and leaves message unchanged. Example: {1, 2, 3} gives {3, 2, 1}.
     */
    public static byte[] prepareMessage(byte[] message) {
        int length = message.length;
        byte[] reversed = new byte[length];
        for (int i = 0; i < length; i++) {
            reversed[i] = message[length - 1 - i];
        }
        return reversed;
    }

    /**
     * Squares x by multiplying it by itself. zz needs at least 2 * x.length words.
     */
    public static void copyInto(int[] x, int[] zz) {
        addInto(x, x, zz);
    }

    /**
     * Words are unsigned, with word 0 lowest. n comes only from x, so y needs at least n words.
     * Example: {0xFFFFFFFF} times itself gives zz = {1, 0xFFFFFFFE}.
     */
    public static void addInto(int[] x, int[] y, int[] zz) {
        int n = x.length;
        long[] acc = new long[2 * n];
        for (int i = 0; i < n; i++) {
            long xi = x[i] & 0xFFFFFFFFL;
            long carry = 0;
            for (int j = 0; j < n; j++) {
                // At most (2^32-1)^2 + 2 * (2^32-1) = 2^64 - 1. That fits read as unsigned, and
                // >>> keeps the carry unsigned.
                carry += xi * (y[j] & 0xFFFFFFFFL) + acc[i + j];
                acc[i + j] = carry & 0xFFFFFFFFL;
                carry >>>= 32;
            }
            // Row i has not yet touched word i + n, so its last carry is stored rather than added.
            acc[i + n] = carry;
        }
        for (int i = 0; i < 2 * n; i++) {
            // Every word is below 2^32, so the cast keeps all its bits.
            zz[i] = (int) acc[i];
        }
    }

    /**
     * Looks in the package that owns the app icon. It uses the context's package when there is no
     * icon, the icon is a framework one, or its package is unknown. Returns 0 when nothing
     * matches.
     */
    public static int getResourceId(Context context, String name, String type) {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        ApplicationInfo info = context.getApplicationContext().getApplicationInfo();
        int iconId = info != null ? info.icon : 0;
        if (iconId > 0) {
            try {
                String iconPackage = resources.getResourcePackageName(iconId);
                packageName = "android".equals(iconPackage) ? context.getPackageName() : iconPackage;
            } catch (Resources.NotFoundException e) {
                packageName = context.getPackageName();
            }
        }
        return resources.getIdentifier(name, type, packageName);
    }

    public static ColorAccumulator dominantSwatch(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Samples about 48 by 48 points, each centred in its cell. Example: width 480 gives step
        // 10, with x = 5, 15, and so on.
        int stepX = Math.max(1, width / 48);
        int stepY = Math.max(1, height / 48);
        ColorAccumulator accumulator = new ColorAccumulator();
        float[] hsv = new float[3];
        for (int y = stepY / 2; y < height; y += stepY) {
            for (int x = stepX / 2; x < width; x += stepX) {
                int pixel = bitmap.getPixel(x, y);
                // Mostly transparent pixels are not counted.
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);
                Color.RGBToHSV(red, green, blue, hsv);
                // Bright, saturated pixels weigh most. Grey or dark ones barely move the hue.
                double weight = hsv[1] * hsv[2];
                // Hue is summed as cos and sin, so hues near 0 and 360 degrees average to red.
                double hue = Math.toRadians(hsv[0]);
                accumulator.cosSum += Math.cos(hue) * weight;
                accumulator.sinSum += Math.sin(hue) * weight;
                accumulator.saturationSum += hsv[1] * weight;
                accumulator.valueSum += hsv[2] * weight;
                accumulator.weight += weight;
                // The RGB sums are unweighted, one per counted sample.
                accumulator.redSum += red;
                accumulator.greenSum += green;
                accumulator.blueSum += blue;
                accumulator.sampleCount++;
            }
        }
        // Null when every sampled pixel was skipped.
        return accumulator.sampleCount == 0 ? null : accumulator;
    }

    /**
     * Puts the state at targetValue at once, at rest and finished at its last frame time. block,
     * if it is a Callback, then gets the state.
     */
    public static void animate(TransitionSpec state, float targetValue, Object animationSpec, Object block) {
        state.value = Float.valueOf(targetValue);
        state.velocity = new FloatValue(0.0f);
        state.finishedTime = state.lastFrameTime;
        state.isRunning = false;
        if (block instanceof Callback) {
            ((Callback) block).invoke(state);
        }
    }
}
