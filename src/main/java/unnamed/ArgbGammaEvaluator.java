/*
 * Provides one shared, stateless evaluator that blends two ARGB colors for property animations, so
 * that the red, green and blue midpoints look even to the eye.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class ArgbGammaEvaluator implements TypeEvaluator {
    public static final ArgbGammaEvaluator INSTANCE = new ArgbGammaEvaluator();

    // interpolates the color channels in linear space (gamma 2.2), alpha stays linear
    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        int startColor = (Integer) startValue;
        float startA = ((startColor >> 24) & 255) / 255.0f;
        int endColor = (Integer) endValue;
        float startR = (float) Math.pow(((startColor >> 16) & 255) / 255.0f, 2.2d);
        float startG = (float) Math.pow(((startColor >> 8) & 255) / 255.0f, 2.2d);
        float startB = (float) Math.pow((startColor & 255) / 255.0f, 2.2d);
        float endR = (float) Math.pow(((endColor >> 16) & 255) / 255.0f, 2.2d);
        float endG = (float) Math.pow(((endColor >> 8) & 255) / 255.0f, 2.2d);
        float endB = (float) Math.pow((endColor & 255) / 255.0f, 2.2d);
        // 0.4545… is 1/2.2, which undoes the decode step. For example, halfway from black to white
        // gives linear 0.5, and 0.5^(1/2.2) ≈ 0.73, so each channel ends up as 186 rather than
        // 128.
        float red = ((float) Math.pow(((endR - startR) * fraction) + startR, 0.45454545454545453d)) * 255.0f;
        float green = ((float) Math.pow(((endG - startG) * fraction) + startG, 0.45454545454545453d)) * 255.0f;
        float blue = ((float) Math.pow(((endB - startB) * fraction) + startB, 0.45454545454545453d)) * 255.0f;
        // The alpha channel is blended with no gamma step, rounded, and then shifted into the top
        // byte.
        int alpha = Math.round((((((endColor >> 24) & 255) / 255.0f) - startA) * fraction + startA) * 255.0f) << 24;
        return Integer.valueOf((Math.round(red) << 16) | alpha | (Math.round(green) << 8) | Math.round(blue));
    }
}
