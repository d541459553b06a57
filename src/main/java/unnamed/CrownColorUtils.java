/*
 * Picks an accent color from the current stream frame and builds a palette from it, alongside
 * small helpers for char streams, locales, device-protected storage and a cached overrides lookup.
 * requestAccentColor copies a 72x72 snapshot of the stream SurfaceView with PixelCopy, and the
 * completion runs extractAccentColor on the main looper. extractAccentColor samples up to 300
 * pixels, clusters them with k-means (five centers, at most 20 rounds), scores the clusters and
 * passes either an AccentPalette or an error message to the callback. The only shared state is
 * cachedStorage, which getDeviceStorageContext fills once under a class lock.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;

import com.limelight.Game;
import com.limelight.thor.cyberpalm.R;

import java.util.stream.IntStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public abstract class CrownColorUtils
{
    /**
     * Filled lazily by getDeviceStorageContext; volatile so the unlocked first read in its
     * double-checked locking sees a fully published value.
     */
    public static volatile OptionalValue cachedStorage;
    
    /**
     * Runs as the PixelCopy completion. A non-zero result reports an error; otherwise the bitmap
     * is analysed and a palette is delivered. In both branches the bitmap is recycled at the end,
     * so it must not be used after this call.
     */
    public static void extractAccentColor(final AccentColorCallback callback, final Bitmap bitmap, final Game game, final int result) {
        if (result != 0) {
            callback.onError(game.getString(R.string.crown_auto_color_failed));
        }
        else {
            // The sampling region is the centre of the frame: 20% to 80% of the width and 15% to
            // 75% of the height. For a 72x72 bitmap, round(14.4)=14, round(57.6)=58,
            // round(10.8)=11 and round(54)=54, so samples come from x 14..57 and y 11..53.
            final int left = Math.max(0, Math.round(bitmap.getWidth() * 0.2f));
            final int right = Math.min(bitmap.getWidth(), Math.round(bitmap.getWidth() * 0.8f));
            final int top = Math.max(0, Math.round(bitmap.getHeight() * 0.15f));
            final int bottom = Math.min(bitmap.getHeight(), Math.round(bitmap.getHeight() * 0.75f));
            // Clamped to at least 1 because Random.nextInt throws for a bound of zero, which would
            // otherwise happen on a bitmap too small to have a region.
            final int regionWidth = Math.max(1, right - left);
            final int regionHeight = Math.max(1, bottom - top);
            final ArrayList<RgbColor> samples = new ArrayList<RgbColor>(300);
            // The probe grid covers the whole bitmap, not just the region. For 72 pixels the step
            // is 12, so probes fall at 0, 12, ..., 60 on each axis, which gives 36 probe pixels.
            final int stepX = Math.max(1, bitmap.getWidth() / 6);
            final int stepY = Math.max(1, bitmap.getHeight() / 6);
            // seed from a coarse pixel grid so the same frame always yields the same samples
            long seed = 1836019566L;
            for (int y = 0; y < bitmap.getHeight(); y += stepY) {
                for (int x = 0; x < bitmap.getWidth(); x += stepX) {
                    // The mask drops alpha so only RGB affects the seed. It accumulates like a
                    // polynomial hash with multiplier 31 and is allowed to overflow.
                    seed = seed * 31L + (bitmap.getPixel(x, y) & 0xFFFFFF);
                }
            }
            final Random random = new Random(seed);
            // Exactly 300 random draws are made, but a pixel is kept only if its alpha is at least
            // 128 and its channel sum is above 30, so samples can hold fewer than 300 entries.
            for (int i = 0; i < 300; ++i) {
                final int pixel = bitmap.getPixel(random.nextInt(regionWidth) + left, random.nextInt(regionHeight) + top);
                if (Color.alpha(pixel) >= 128) {
                    final int red = Color.red(pixel);
                    final int green = Color.green(pixel);
                    final int blue = Color.blue(pixel);
                    if (red + green + blue > 30) {
                        samples.add(new RgbColor(red, green, blue));
                    }
                }
            }
            int rgb;
            // With fewer than 10 kept samples, clustering is skipped and the fixed fallback color
            // value is used.
            if (samples.size() >= 10) {
                final int size = samples.size();
                // Because size is at least 10 in this branch, clusterCount is always 5.
                final int clusterCount = Math.min(5, size);
                final ArrayList<RgbColor> centers = new ArrayList<RgbColor>(clusterCount);
                // A second seed is built from every sampleStep-th sample, weighting red, green and
                // blue by 3, 5 and 7, so the first center is also repeatable for a given sample
                // list. With 300 samples the step is 18 and indices 0, 18, ..., 288 contribute.
                final int sampleStep = Math.max(1, samples.size() / 16);
                long clusterSeed = 3221344269L;
                for (int i = 0; i < samples.size(); i += sampleStep) {
                    final RgbColor sample = samples.get(i);
                    final long partial = sample.red * 3L + clusterSeed * 31L;
                    clusterSeed = sample.green * 5L + partial + sample.blue * 7L;
                }
                final Random clusterRandom = new Random(clusterSeed);
                centers.add(samples.get(clusterRandom.nextInt(size)));
                // k-means++ seeding: further centers are picked with probability by squared distance
                final double[] distances = new double[size];
                // For each new center, distances[j] becomes sample j's squared distance to its
                // nearest existing center, and total is their sum.
                for (int i = 1; i < clusterCount; ++i) {
                    double total = 0.0;
                    for (int j = 0; j < size; ++j) {
                        final int centerTotal = centers.size();
                        int k = 0;
                        double nearest = Double.MAX_VALUE;
                        while (k < centerTotal) {
                            final RgbColor center = centers.get(k);
                            k++;
                            nearest = Math.min(nearest, colorDistance(samples.get(j), center));
                        }
                        distances[j] = nearest;
                        total += nearest;
                    }
                    // Roulette selection: target falls in [0, total) and the first sample whose
                    // running distance sum reaches it is picked. For example, with distances 0, 4,
                    // 6 and target 5, the running values are 5, 1 and then -5, so index 2 is
                    // chosen. chosenIndex starts at the last sample to cover any rounding
                    // leftover.
                    if (!(total <= 0.0)) {
                        double target = clusterRandom.nextDouble() * total;
                        int chosenIndex = size - 1;
                        for (int j = 0; j < size; ++j) {
                            target -= distances[j];
                            if (target <= 0.0) {
                                chosenIndex = j;
                                break;
                            }
                        }
                        centers.add(samples.get(chosenIndex));
                    }
                    else {
                        // A total of zero means every sample already equals some center, so the
                        // sample at index i is added directly.
                        centers.add(samples.get(i));
                    }
                }
                final int[] assignments = new int[size];
                // Lloyd iterations: each sample is assigned to its nearest center, with ties going
                // to the lower index. Each center then moves to the rounded mean of its members.
                // The loop stops after 20 rounds or as soon as no center moves.
                for (int iteration = 0; iteration < 20; ++iteration) {
                    for (int j = 0; j < size; ++j) {
                        int best = 0;
                        double bestDistance = Double.MAX_VALUE;
                        for (int k = 0; k < clusterCount; ++k) {
                            final double distance = colorDistance(samples.get(j), centers.get(k));
                            if (distance < bestDistance) {
                                best = k;
                                bestDistance = distance;
                            }
                        }
                        assignments[j] = best;
                    }
                    boolean changed = false;
                    for (int k = 0; k < clusterCount; ++k) {
                        int count = 0;
                        int redSum = 0;
                        int greenSum = 0;
                        int blueSum = 0;
                        for (int j = 0; j < size; ++j) {
                            if (assignments[j] == k) {
                                final RgbColor sample = samples.get(j);
                                redSum += sample.red;
                                greenSum += sample.green;
                                blueSum += sample.blue;
                                count++;
                            }
                        }
                        // A center with no members keeps its previous value.
                        if (count != 0) {
                            final float divisor = count;
                            final int red = Math.round(redSum / divisor);
                            final int green = Math.round(greenSum / divisor);
                            final int blue = Math.round(blueSum / divisor);
                            final RgbColor mean = new RgbColor(red, green, blue);
                            final RgbColor center = centers.get(k);
                            // Comparing rounded channels means a shift smaller than half a channel
                            // step counts as converged.
                            if (center.red != red || center.green != green || center.blue != blue) {
                                centers.set(k, mean);
                                changed = true;
                            }
                        }
                    }
                    if (!changed) {
                        break;
                    }
                }
                // Counts come from the last assignment pass. If the loop ended after 20 rounds
                // with centers still moving, these counts reflect the assignment made before that
                // final move.
                final int[] counts = new int[clusterCount];
                for (int j = 0; j < size; ++j) {
                    counts[assignments[j]]++;
                }
                final ArrayList<ColorCluster> clusters = new ArrayList<ColorCluster>(clusterCount);
                for (int k = 0; k < clusterCount; ++k) {
                    final RgbColor center = centers.get(k);
                    final int count = counts[k];
                    clusters.add(new ColorCluster(center, count));
                }
                // The sort order decides which cluster is the fallback at clusters.get(0) when
                // none qualifies below.
                clusters.sort(new SelectingComparator(4));
                final int sampleCount = samples.size();
                final boolean empty = clusters.isEmpty();
                ColorCluster bestCluster = null;
                RgbColor chosen = null;
                if (!empty) {
                    final int clusterTotal = clusters.size();
                    double bestScore = -1.0;
                    int k = 0;
                    while (k < clusterTotal) {
                        final ColorCluster cluster = clusters.get(k);
                        k++;
                        final int count = cluster.count;
                        final RgbColor color = cluster.color;
                        // A cluster qualifies only if it holds at least 5% of the samples and its
                        // channel sum is above 30. Its score is share^0.3 * saturation *
                        // brightness^0.2, where saturation is (max-min)/max and brightness is
                        // max/255. For example, share 0.5 with color (200,100,50) gives about
                        // 0.812 * 0.75 * 0.953, which is roughly 0.58.
                        final double share = (double)count / sampleCount;
                        final int red = color.red;
                        final int green = color.green;
                        final int blue = color.blue;
                        // score favours large, saturated and bright clusters
                        if (!(share < 0.05) && red + green + blue > 30) {
                            final int max = Math.max(Math.max(red, green), blue);
                            final int min = Math.min(Math.min(red, green), blue);
                            double saturation;
                            if (max > 0) {
                                saturation = (double)(max - min) / max;
                            }
                            else {
                                saturation = 0.0;
                            }
                            final double brightness = Math.max(Math.max(red, green), blue) / 255.0;
                            final double weighted = Math.pow(share, 0.3) * saturation;
                            final double score = Math.pow(brightness, 0.2) * weighted;
                            // Strict > keeps the earlier cluster in sort order on equal scores.
                            // Scores are never negative, so the first qualifying cluster always
                            // replaces the starting -1.
                            if (score > bestScore) {
                                bestScore = score;
                                bestCluster = cluster;
                            }
                        }
                    }
                    if (bestCluster != null) {
                        chosen = bestCluster.color;
                    }
                    else {
                        // When no cluster qualifies, the first cluster after sorting is used.
                        chosen = clusters.get(0).color;
                    }
                }
                if (chosen != null) {
                    rgb = Color.rgb(chosen.red, chosen.green, chosen.blue);
                    final float[] hsv = new float[3];
                    Color.colorToHSV(rgb, hsv);
                    // A chosen color with HSV saturation under 0.1 or value under 0.12 is replaced
                    // by the same fallback value used elsewhere.
                    if (hsv[1] < 0.1f || hsv[2] < 0.12f) {
                        rgb = -1680740;
                    }
                }
                else {
                    rgb = -1680740;
                }
            }
            else {
                rgb = -1680740;
            }
            final float[] array = new float[3];
            Color.colorToHSV(rgb, array);
            // Each tint comes from the same hue through adjustHsv with its own factors, with alpha
            // 36, 144 and 184. The AccentPalette constructor below takes them in the order mid,
            // bright, dim, not the order they are computed here.
            final int dim = AccentPalette.withAlpha(AccentPalette.adjustHsv(array, 0.56f, 1.18f, 0.16f, 0.96f), 36);
            final int mid = AccentPalette.withAlpha(AccentPalette.adjustHsv(array, 0.68f, 1.24f, 0.22f, 0.98f), 144);
            final int bright = AccentPalette.withAlpha(AccentPalette.adjustHsv(array, 0.82f, 1.32f, 0.30f, 1.0f), 184);
            final int baseShade = AccentPalette.shade(rgb, 236);
            final int brightShade = AccentPalette.shade(bright, 246);
            callback.onPalette(new AccentPalette(mid, bright, dim, baseShade, brightShade, 2));
        }
        bitmap.recycle();
    }
    
    /**
     * Delegates to CharStreams; chars below does the same for UTF-16 units.
     */
    public static IntStream codePoints(final CharSequence charSequence) {
        return CharStreams.codePointsOf(charSequence);
    }
    
    public static IntStream chars(final CharSequence charSequence) {
        return CharStreams.charsOf(charSequence);
    }
    
    /**
     * Returns a Context whose files live in device-protected storage, which Android makes readable
     * before the user first unlocks the device.
     */
    public static Context getDeviceProtectedContext(final Context context) {
        return context.createDeviceProtectedStorageContext();
    }
    
    /**
     * Squared Euclidean RGB distance with no square root. Squaring keeps the order of distances,
     * so it works for nearest-center tests, and it serves directly as the k-means++ weight. For
     * example, (10,20,30) against (13,24,30) gives 9+16+0=25.
     */
    public static double colorDistance(final RgbColor first, final RgbColor second) {
        final int redDiff = first.red - second.red;
        final int greenDiff = first.green - second.green;
        final int blueDiff = first.blue - second.blue;
        return redDiff * redDiff + greenDiff * greenDiff + blueDiff * blueDiff;
    }
    
    public static void requestAccentColor(final Game game, final AccentColorCallback callback) {
        // Below API 26 the callback receives an error at once and no copy is attempted.
        if (Build.VERSION.SDK_INT < 26) {
            callback.onError(game.getString(R.string.crown_auto_color_unsupported));
            return;
        }
        final SurfaceView view = game.getStreamView();
        // Without a valid surface there is no frame to copy, so the error is reported
        // synchronously. Otherwise the result arrives later on the main thread through the
        // Handler.
        if (view.getHolder() == null || !view.getHolder().getSurface().isValid()) {
            callback.onError(game.getString(R.string.crown_auto_color_no_frame));
            return;
        }
        // PixelCopy scales the frame into this fixed 72x72 ARGB bitmap, so the analysis cost does
        // not depend on the stream resolution.
        final Bitmap bitmap = Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888);
        PixelCopy.request(view, bitmap, result -> extractAccentColor(callback, bitmap, game, result), new Handler(Looper.getMainLooper()));
    }
    
    /**
     * Collects the Locale of each LocaleKey in the group, in list order, into a LocaleList and
     * applies it to the text view.
     */
    public static void applyLocales(final AppTextView textView, final LocaleGroup localeGroup) {
        final List locales = localeGroup.locales;
        final ArrayList list = new ArrayList<Locale>(ListUtils.collectionSizeOrDefault(localeGroup, 10));
        final Iterator<LocaleKey> iterator = locales.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next().locale);
        }
        final Locale[] array = (Locale[])list.toArray(new Locale[0]);
        final Locale[] copy = Arrays.copyOf(array, array.length);
        textView.setTextLocales(new LocaleList(copy));
    }
    
    /**
     * Double-checked lazy initialisation: the first result, including AbsentValue, is kept for the
     * whole process, so later calls ignore their context argument.
     */
    public static OptionalValue getDeviceStorageContext(final Context context) {
        OptionalValue storage;
        if ((storage = CrownColorUtils.cachedStorage) == null) {
            synchronized (CrownColorUtils.class) {
                if ((storage = CrownColorUtils.cachedStorage) == null) {
                    final String type = Build.TYPE;
                    final String tags = Build.TAGS;
                    final ConfigEntry config = OverridesConfig.DEFAULT;
                    // overrides are only read on the listed build types when signed with dev or test keys
                    if (!type.equals("") && !type.equals("userdebug") || !tags.contains("dev-keys") && !tags.contains("test-keys")) {
                        storage = AbsentValue.INSTANCE;
                    }
                    else if (DirectBootSupport.isAvailable() && !context.isDeviceProtectedStorage()) {
                        storage = NodeUtils.loadHermeticOverrides(context.createDeviceProtectedStorageContext());
                    }
                    else {
                        storage = NodeUtils.loadHermeticOverrides(context);
                    }
                    CrownColorUtils.cachedStorage = storage;
                }
            }
        }
        return storage;
    }
    
    public static Comparator ordering() {
        return Comparator.comparing(SortKey.INSTANCE, Orderings.KEY_ORDER);
    }
}
