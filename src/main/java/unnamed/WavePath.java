/*
 * Resets a ShapePath and draws one line from it.
 */
package unnamed;

public final class WavePath extends Checks {
    @Override
    public final void drawContent(ShapePath mkDrawScope, float f, float f2) {
        mkDrawScope.reset(f2 * f, 180.0f, 90.0f);
        // Sines of 90 and 0 degrees give the end point (f2*f, 0).
        mkDrawScope.lineTo((float) (Math.sin(Math.toRadians(90.0d)) * f2 * f), (float) (Math.sin(Math.toRadians(0.0d)) * f2 * f));
    }
}
