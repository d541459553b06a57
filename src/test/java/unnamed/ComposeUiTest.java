package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Paint;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComposeUiTest {
    @Test
    public void layoutArithmetic() {
        SpacedArrangement spaced = new SpacedArrangement(6.0f);
        int[] ltr = new int[2];
        spaced.dispatchScroll(new DensityImpl(1.0f, 1.0f), 100, new int[]{10, 20}, LayoutDirection.Ltr, ltr);
        assertArrayEquals(new int[]{0, 16}, ltr);
        int[] rtl = new int[2];
        spaced.dispatchScroll(new DensityImpl(1.0f, 1.0f), 100, new int[]{10, 20}, LayoutDirection.Rtl, rtl);
        assertArrayEquals(new int[]{90, 64}, rtl);

        Placeable centred = new Placeable(20, 10);
        new CenteringOperation(100, centred, 50).invoke(new by2(LayoutDirection.Ltr, 100));
        assertEquals(40, centred.x);
        assertEquals(20, centred.y);
    }

    @Test
    public void units() {
        Density[] densities = {new DensityImpl(2.0f, 1.0f), new IdentityDensity()};
        float[] px = {6.0f, 3.0f};
        for (int i = 0; i < densities.length; i++) {
            Density density = densities[i];
            assertEquals(px[i], density.toPx(3.0f), 0.0f);
            assertEquals(Math.round(px[i]), density.roundToPx(3.0f));
            long sp = density.pxToSp(px[i]);
            assertEquals(px[i], density.spToPx(sp), 1e-4f);
            assertEquals(3.0f, density.spToDp(sp), 1e-4f);
        }
        assertEquals(8.0f, new AbsoluteCornerSize(4.0f).computeCornerSize(0L, new DensityImpl(2.0f, 1.0f)), 0.0f);
    }

    @Test
    public void textAndGraphics() {
        TextPaint paint = new TextPaint();
        new LetterSpacingSpan(0.25f).updateDrawState(paint);
        assertEquals(0.25f, paint.getLetterSpacing(), 0.0f);

        Paint.FontMetricsInt metrics = new Paint.FontMetricsInt();
        metrics.ascent = -16;
        metrics.descent = 4;
        new LineHeightFitSpan(30.0f, 10, false, false, 0.5f, false).chooseHeight("0123456789", 0, 10, 0, 10, metrics);
        assertEquals(30, metrics.descent - metrics.ascent);
        assertEquals(9, metrics.descent);

        assertEquals(new BidiRun(2, 5, true), new BidiRun(2, 5, true));
    }

    @Test
    public void inputAndAnimation() {
        VelocityTracker tracker = new VelocityTracker();
        for (int i = 0; i <= 5; i++) {
            tracker.addSample(i * 10L, i * 5.0f);
        }
        assertEquals(500.0f, tracker.getVelocity(Float.MAX_VALUE), 1.0f);
        assertEquals(200.0f, tracker.getVelocity(200.0f), 0.0f);
        VelocityTracker impulse = new VelocityTracker(0);
        for (int i = 0; i <= 5; i++) {
            impulse.addSample(i * 10L, 5.0f);
        }
        assertEquals(500.0f, impulse.getVelocity(Float.MAX_VALUE), 50.0f);

        AnimationVector3D vector = new AnimationVector3D(1.0f, 2.0f, 3.0f);
        vector.setComponent(1, 5.0f);
        assertEquals(5.0f, vector.getComponent(1), 0.0f);
        assertEquals(new AnimationVector3D(0.0f, 0.0f, 0.0f), vector.createZero());
        vector.reset();
        assertEquals(0.0f, vector.getComponent(2), 0.0f);
    }
}
