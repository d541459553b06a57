/*
 * Blurs a bitmap into an ImageView by one of two routes. On API 31 and later, applyBlurToView sets
 * the bitmap on the view and blurs it there with a RenderEffect. On older releases it tags the
 * view with the bitmap and queues a BlurTask on the shared PairingCallback executor.
 * stackBlurAsync does the software work: it makes a readable copy, shrinks it to a third of each
 * side, and runs a horizontal then a vertical stack blur over the pixels. It then posts a
 * BlurResultTask with the view, the source, the result and the request token to the main handler,
 * and any failure posts the unblurred source instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;

public final class BlurHelper {
    /**
     * Runs on the calling thread and ends by posting to the main handler, unless the source is
     * already recycled on entry. radius is the blur half-width in pixels of the shrunk image.
     */
    public static void stackBlurAsync(Bitmap source, int radius, ImageView targetView, int requestToken) {
        if (source.isRecycled()) return;

        ExecutorService executor = PairingCallback.executor;
        Bitmap working = null;

        try {
            if (source.isRecycled()) throw new IllegalStateException("Source bitmap was recycled");

            // Copy hardware bitmaps as software ones
            Bitmap sourceSw = source;
            // Hardware bitmaps do not allow pixel access, so on API 26 and later they are first
            // copied to an ARGB_8888 software bitmap.
            if (Build.VERSION.SDK_INT >= 26 && source.getConfig() == Bitmap.Config.HARDWARE) {
                sourceSw = source.copy(Bitmap.Config.ARGB_8888, false);
            }

            // Scale down to a third of the width and height
            int scaledW = Math.max(1, sourceSw.getWidth() / 3);
            int scaledH = Math.max(1, sourceSw.getHeight() / 3);
            // Example: a 1200x900 source is blurred at 400x300, about a ninth of the pixel work.
            // Math.max keeps a 2x2 source at 1x1 instead of 0x0.
            Bitmap scaled = Bitmap.createScaledBitmap(sourceSw, scaledW, scaledH, true);

            // A mutable copy is required because setPixels writes the blurred pixels back at the
            // end.
            working = scaled.copy(Bitmap.Config.ARGB_8888, true);
            // createScaledBitmap returns its input when the size is unchanged, so intermediates
            // are recycled only when they are separate objects. The caller's source is never
            // recycled here.
            if (scaled != sourceSw && scaled != source) scaled.recycle();
            if (sourceSw != source) sourceSw.recycle();

            // Stack blur on working
            int w = working.getWidth();
            int h = working.getHeight();
            int[] pixels = new int[w * h];
            working.getPixels(pixels, 0, w, 0, 0, w, h);

            int maxX = w - 1;
            int maxY = h - 1;
            int rSum, gSum, bSum;
            int rOutSum, gOutSum, bOutSum;
            int rInSum, gInSum, bInSum;
            // The window holds div samples: radius 2 gives div 5, so each output averages five
            // pixels.
            int div = (radius + radius) + 1;
            int[] rPx = new int[w * h];
            int[] gPx = new int[w * h];
            int[] bPx = new int[w * h];
            int[] vmin = new int[Math.max(w, h)];
            int divsum = ((div + 1) >> 1);
            // divsum is the total of the triangular weights: radius 2 gives weights 1,2,3,2,1,
            // which sum to 9, and ((5+1)>>1) squared is also 9.
            divsum *= divsum;
            int dvCount = 256 * divsum;
            int[] dv = new int[dvCount];
            // dv turns a weighted channel sum into its average by table lookup. With divsum 9 the
            // largest possible sum is 255*9 = 2295, which fits in the 256*9 = 2304 entries.
            for (int i = 0; i < dvCount; i++) dv[i] = (i / divsum);
            // Ring of the div samples currently in the window; both passes reuse it.
            int[][] stack = new int[div][]; // Arrays of index [0..2] for r,g,b component
            for (int i = 0; i < div; i++) stack[i] = new int[3];
            int stackStart;
            int stackPointer;
            int[] sir;
            int rbs;
            int p;
            // r1 is the weight of the center sample; weights fall by one per step away from it.
            int r1 = radius + 1;
            int yi = 0, yw = 0;
            // Horizontal pass: blurs each row of the original pixels into rPx, gPx and bPx.
            for (int y = 0; y < h; y++) {
                rSum = gSum = bSum = 0;
                rOutSum = gOutSum = bOutSum = 0;
                rInSum = gInSum = bInSum = 0;
                // Fills the window for x = 0. Positions left of the row clamp to pixel 0, so the
                // edge pixel repeats. outSum takes the left half plus the center, and inSum takes
                // the right half.
                for (int i = -radius; i <= radius; i++) {
                    p = pixels[yi + MathUtils.clamp(i, 0, maxX)];
                    sir = stack[i + radius];
                    sir[0] = (p & 0xff0000) >> 16;
                    sir[1] = (p & 0xff00) >> 8;
                    sir[2] = (p & 0xff);
                    rbs = r1 - Math.abs(i);
                    rSum += sir[0] * rbs;
                    gSum += sir[1] * rbs;
                    bSum += sir[2] * rbs;
                    if (i > 0) {
                        rInSum += sir[0];
                        gInSum += sir[1];
                        bInSum += sir[2];
                    } else {
                        rOutSum += sir[0];
                        gOutSum += sir[1];
                        bOutSum += sir[2];
                    }
                }
                stackPointer = radius;
                for (int x = 0; x < w; x++) {
                    rPx[yi] = dv[rSum];
                    gPx[yi] = dv[gSum];
                    bPx[yi] = dv[bSum];
                    // Sliding one step changes every weight by one. Subtracting the left half and
                    // adding the right half, once the new sample has joined, updates the weighted
                    // sum without rescanning the window.
                    rSum -= rOutSum;
                    gSum -= gOutSum;
                    bSum -= bOutSum;
                    // stackStart addresses the oldest sample (pointer minus radius, kept
                    // non-negative by adding div). Its slot is then overwritten by the incoming
                    // sample.
                    stackStart = stackPointer - radius + div;
                    sir = stack[stackStart % div];
                    rOutSum -= sir[0];
                    gOutSum -= sir[1];
                    bOutSum -= sir[2];
                    // The incoming column x+radius+1, clamped to the last pixel, depends only on
                    // x. It is therefore cached during the first row and reused for every later
                    // row.
                    if (y == 0) {
                        vmin[x] = Math.min(x + radius + 1, maxX);
                    }
                    p = pixels[yw + vmin[x]];
                    sir[0] = (p & 0xff0000) >> 16;
                    sir[1] = (p & 0xff00) >> 8;
                    sir[2] = (p & 0xff);
                    rInSum += sir[0];
                    gInSum += sir[1];
                    bInSum += sir[2];
                    rSum += rInSum;
                    gSum += gInSum;
                    bSum += bInSum;
                    // After the pointer advances, the new center sample moves from the right half
                    // to the left half.
                    stackPointer = (stackPointer + 1) % div;
                    sir = stack[(stackPointer) % div];
                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                    rInSum -= sir[0];
                    gInSum -= sir[1];
                    bInSum -= sir[2];
                    yi++;
                }
                yw += w;
            }
            // Vertical pass: blurs each column of the horizontal result and writes the result back
            // into pixels.
            for (int x = 0; x < w; x++) {
                rSum = gSum = bSum = 0;
                rOutSum = gOutSum = bOutSum = 0;
                rInSum = gInSum = bInSum = 0;
                // Starting yi radius rows above the top, with Math.max clamping to row 0, repeats
                // the top pixel for window slots above the image.
                yi = -radius * w;
                for (int i = -radius; i <= radius; i++) {
                    yw = Math.max(yi, 0) + x;
                    sir = stack[i + radius];
                    sir[0] = rPx[yw];
                    sir[1] = gPx[yw];
                    sir[2] = bPx[yw];
                    rbs = r1 - Math.abs(i);
                    rSum += rPx[yw] * rbs;
                    gSum += gPx[yw] * rbs;
                    bSum += bPx[yw] * rbs;
                    if (i > 0) {
                        rInSum += sir[0];
                        gInSum += sir[1];
                        bInSum += sir[2];
                    } else {
                        rOutSum += sir[0];
                        gOutSum += sir[1];
                        bOutSum += sir[2];
                    }
                    if (i < maxY) {
                        yi += w;
                    }
                }
                yi = x;
                stackPointer = radius;
                for (int y = 0; y < h; y++) {
                    // Keeps each pixel's original alpha; only red, green and blue are blurred.
                    pixels[yi] = (pixels[yi] & 0xff000000) | (dv[rSum] << 16) |
                            (dv[gSum] << 8) | dv[bSum];
                    rSum -= rOutSum;
                    gSum -= gOutSum;
                    bSum -= bOutSum;
                    stackStart = stackPointer - radius + div;
                    sir = stack[stackStart % div];
                    rOutSum -= sir[0];
                    gOutSum -= sir[1];
                    bOutSum -= sir[2];
                    // vmin is reused here for row offsets: (y+r1, clamped to the last row) times
                    // w. They are computed in column 0, after the horizontal values are no longer
                    // needed.
                    if (x == 0) {
                        vmin[y] = Math.min(y + r1, maxY) * w;
                    }
                    p = x + vmin[y];
                    sir[0] = rPx[p];
                    sir[1] = gPx[p];
                    sir[2] = bPx[p];
                    rInSum += sir[0];
                    gInSum += sir[1];
                    bInSum += sir[2];
                    rSum += rInSum;
                    gSum += gInSum;
                    bSum += bInSum;
                    stackPointer = (stackPointer + 1) % div;
                    sir = stack[stackPointer];
                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                    rInSum -= sir[0];
                    gInSum -= sir[1];
                    bInSum -= sir[2];
                    yi += w;
                }
            }
            working.setPixels(pixels, 0, w, 0, 0, w, h);
        } catch (Throwable t) {
            // Any Throwable, such as running out of memory for the buffers, falls back to posting
            // the unblurred source.
            working = source; // no blur
        }

        final Bitmap result = working;
        // The result goes to the main thread, where the view can be touched, together with the
        // request token.
        PairingCallback.mainHandler.post(new BlurResultTask(targetView, source, result, requestToken));
    }

    public static void applyBlurToView(ImageView imageView, Bitmap bitmap, int scrimAlpha, float renderEffectRadius, int token) {
        // A recycled bitmap leaves the view unchanged on either route.
        if (bitmap.isRecycled()) return;

        if (Build.VERSION.SDK_INT >= 31) {
            imageView.setImageBitmap(bitmap);
            // The platform blur applies to the whole view with CLAMP edges, and scrimAlpha becomes
            // the image alpha.
            imageView.setRenderEffect(android.graphics.RenderEffect.createBlurEffect(
                    renderEffectRadius, renderEffectRadius, Shader.TileMode.CLAMP));
            imageView.setImageAlpha(scrimAlpha);
        } else {
            // Older platforms: stack blur on the background executor
            imageView.setTag(bitmap);
            PairingCallback.executor.execute(new BlurTask(bitmap, token, imageView, scrimAlpha));
        }
    }
}
