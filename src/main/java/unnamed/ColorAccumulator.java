package unnamed;

import android.graphics.Color;

/**
 * Accumulates RGB samples and computes circular-mean hue and
 * weighted saturation/value.
 */
public final class ColorAccumulator {

    /** Cosine component of the circular hue sum. */
    public double cosSum;
    /** Sine component of the circular hue sum. */
    public double sinSum;
    /** Sum of saturation * weight across all samples. */
    public double saturationSum;
    /** Sum of value * weight across all samples. */
    public double valueSum;
    /** Cumulative weight. */
    public double weight;

    public long redSum, greenSum, blueSum;
    public int  sampleCount;

    /**
     * Computes the resulting HSV from accumulated samples.
     * If total weight is below 0.01, falls back to a simple
     * arithmetic mean of accumulated RGB values.
     */
    public final float[] toHsv() {
        float[] hsv = new float[3];

        if (weight < 0.01) {
            int avgRed   = (int) (redSum   / sampleCount);
            int avgGreen = (int) (greenSum / sampleCount);
            int avgBlue  = (int) (blueSum  / sampleCount);
            Color.RGBToHSV(avgRed, avgGreen, avgBlue, hsv);
            return hsv;
        }

        double meanHue = Math.toDegrees(Math.atan2(sinSum, cosSum));
        if (meanHue < 0.0) meanHue += 360.0;
        hsv[0] = (float) meanHue;
        hsv[1] = (float) (saturationSum / weight);
        hsv[2] = (float) (valueSum / weight);
        return hsv;
    }
}
