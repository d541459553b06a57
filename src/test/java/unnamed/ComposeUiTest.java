package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.FrameLayout;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ComposeUiTest {
    @Test
    public void refreshLambdaSchedulesOneRefreshAfterItsDelay() {
        int[] runs = {0};
        RefreshScheduler scheduler = new RefreshScheduler(() -> runs[0]++);
        new RefreshLambda(50, null).invoke(new ScopeReceiver(scheduler), null);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(49, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, runs[0]);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, runs[0]);
    }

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
        new CenteringOperation(100, centred, 50).invoke(new PlacementScope(LayoutDirection.Ltr, 100));
        assertEquals(40, centred.x);
        assertEquals(20, centred.y);
        assertEquals(60, new HorizontalBias(0.5f).calculatePosition(20, 100, LayoutDirection.Ltr));
        assertEquals(20, new HorizontalBias(0.5f).calculatePosition(20, 100, LayoutDirection.Rtl));

        PaddingModifierNode padding = new PaddingModifierNode();
        padding.padding = new AnchorRef(4.0f, 2.0f, 6.0f, 0.0f);
        Placeable child = new Placeable(30, 10);
        MeasureResult padded = padding.measure(new MeasureScopeImpl(2.0f, 1.0f, LayoutDirection.Rtl), new ChildParams() {
            public Placeable measure(long constraints) {
                assertEquals(80, Constraints.maxWidth(constraints));
                return child;
            }
            public int minIntrinsicWidth(int height) { return 30; }
            public int minIntrinsicHeight(int width) { return 10; }
            public int maxIntrinsicWidth(int height) { return 30; }
            public int maxIntrinsicHeight(int width) { return 10; }
        }, Constraints.create(0, 100, 0, 100));
        padded.placeChildren();
        assertArrayEquals(new int[]{50, 14, 12, 4}, new int[]{padded.getWidth(), padded.getHeight(), child.x, child.y});

        LazyListItem first = new LazyListItem("a", 0, 50, null, null);
        LazyListItem second = new LazyListItem("b", 50, 50, null, null);
        LazyListMeasureResultWrapper list = new LazyListMeasureResultWrapper(first, 10, false, 0.0f,
                new MeasureScopeImpl().layout(100, 80, null, null), 0.0f, false, null, null, 0L,
                new ArrayList<>(Arrays.asList(first, second)), 0, 80, 2, null, 0, 0);
        LazyListMeasureResultWrapper scrolled = list.withScrollDelta(-5, false);
        assertEquals(15, scrolled.firstItemOffset);
        assertEquals(45, second.offset);
        assertEquals((100L << 32) | 80L, scrolled.getPackedSize());
        assertNull(scrolled.withScrollDelta(20, false));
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
        CornerSizeProvider four = bounds -> 4.0f;
        CornerSizeOffset nested = new CornerSizeOffset(2.0f, new CornerSizeOffset(-8.0f, four));
        assertSame(four, nested.delegate);
        assertEquals(0.0f, nested.getCornerSize(new RectF()), 0.0f);
        assertEquals(7.0f, new CornerSizeOffset(3.0f, four).getCornerSize(new RectF()), 0.0f);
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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void vectorPathDrawsAndBringIntoViewAsksForTheRect() {
        TrimPathContent content = new TrimPathContent();
        content.needsReset = false;
        content.sourcePath.path.addRect(2, 2, 8, 8, Path.Direction.CW);
        content.fillBrush = new SolidColor(ColorConversions.fromArgb(0xFFFF0000));
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        long size = ((long) Float.floatToIntBits(10.0f) << 32) | Float.floatToIntBits(10.0f);
        content.handle(new DrawScope(new Canvas(bitmap), size));
        assertEquals(0xFFFF0000, bitmap.getPixel(5, 5));
        assertEquals(0, bitmap.getPixel(0, 0));
        content.trimEnd = 0.25f;
        content.dirty = true;
        content.handle(new DrawScope(new Canvas(bitmap), size));
        RectF trimmed = new RectF();
        content.trimmedPath.path.computeBounds(trimmed, true);
        assertEquals(new RectF(2, 2, 8, 2), trimmed);

        Rect[] asked = {null};
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean requestRectangleOnScreen(Rect rect, boolean immediate) {
                asked[0] = new Rect(rect);
                return true;
            }
        };
        RectRequester requester = new RectRequester();
        requester.parentView = parent;
        LayoutCoordinator child = new LayoutCoordinator(null, null);
        child.x = 10;
        child.y = 20;
        requester.ensureCursorVisible(child, () -> new FloatRect(0, 0, 5, 5), null);
        assertEquals(new Rect(10, 20, 15, 25), asked[0]);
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

        PaintWrapper brushPaint = new PaintWrapper();
        new SolidColor(ColorConversions.fromArgb(0xFF102030)).applyTo(0.5f, 0L, brushPaint);
        assertEquals(0x80102030, brushPaint.paint.getColor());
        Shader gradient = new LinearGradient(0, 0, 1, 1, Color.RED, Color.BLUE, Shader.TileMode.CLAMP);
        ShaderBrush shaderBrush = new ShaderBrush(gradient);
        long size = ((long) Float.floatToIntBits(10.0f) << 32) | Float.floatToIntBits(10.0f);
        shaderBrush.applyTo(1.0f, size, brushPaint);
        assertSame(gradient, brushPaint.paint.getShader());
        assertEquals(0xFF000000, brushPaint.paint.getColor());
        shaderBrush.applyTo(1.0f, 0L, brushPaint);
        assertNull(brushPaint.paint.getShader());
        shaderBrush.applyTo(1.0f, ((long) Float.floatToIntBits(1.0f) << 32) | Float.floatToIntBits(2.0f), brushPaint);
        assertSame(gradient, brushPaint.paint.getShader());
    }
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typefaceFactoryResolvesAFamilyAndWeight() {
        TypefaceProvider provider = new TypefaceFactory();
        assertSame(android.graphics.Typeface.DEFAULT, provider.loadTypeface(FontWeight.Normal, 0));
        android.graphics.Typeface serif = provider.loadTypefaceFromFamily(new FontFamilyWrapper("serif", "Serif"), new FontWeight(700), 1);
        assertEquals(700, serif.getWeight());
        assertTrue(serif.isItalic());
    }

    @Test
    public void rippleFactoryAndRippleNodeShowAPressAndLetItGo() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        Composer composer = new Composer(null, () -> null, null);
        composer.startComposition();
        composer.startProviders(new ProvidedValue[]{ContextLocals.LOCAL_VIEW.createRequest(root)});
        RippleInstance instance = (RippleInstance) new RippleFactory(true, Float.NaN,
                CallbackRegistry.mutableStateOf(new ColorValue(ColorValue.UNSPECIFIED))).createInstance(null, composer);
        composer.endProviders();
        instance.addRipple(new LongValue(0L));
        RippleHostView host = ((RippleContainer) root.getChildAt(0)).registry.primary.get(instance);
        int[] pressed = {android.R.attr.state_pressed, android.R.attr.state_enabled};
        assertArrayEquals(pressed, host.getBackground().getState());

        RippleNode node = new RippleNode(null, false, 4.0f,
                new HostActionDispatcher(0, new ColorNode(() -> ColorConversions.fromArgb(0xFF000000))), () -> null);
        node.rippleContainer = new RippleContainer(RuntimeEnvironment.getApplication());
        LongValue press = new LongValue(0L);
        node.handleInteraction(press);
        assertArrayEquals(pressed, node.activeRipple.getBackground().getState());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        instance.removeRipple();
        node.handleInteraction(new Wrapper(press));
        assertEquals(0, node.activeRipple.getBackground().getState().length);
        assertEquals(0, host.getBackground().getState().length);
    }

    @Test
    public void buttonContentEmitsAClickableNodeAroundItsContent() {
        Composer composer = new Composer(null, null, null);
        composer.startComposition();
        int[] clicks = {0};
        boolean[] composed = {false};
        composer.startProviders(new ProvidedValue[]{CompositionLocalKeys.LOCAL_DENSITY.createRequest(new DensityImpl(2.0f, 1.0f))});
        new ButtonContent(ModifierRoot.INSTANCE, null, ColorConversions.fromArgb(0xFF2196F3), 1.0f, null, true,
                () -> clicks[0]++, 8.0f, new ComposableFunction(5, true, (Function2) (c, changed) -> composed[0] = true))
                .invoke(composer, 0);
        composer.endProviders();
        assertTrue(composed[0]);
        LayoutNode node = (LayoutNode) composer.key.stream().filter(o -> o instanceof LayoutNode).findFirst().get();
        Object[] clickable = {null};
        node.modifier.foldIn((Function2) (acc, element) -> {
            if (element instanceof androidx.compose.foundation.BackgroundClickableModifiers.ClickableElement) {
                clickable[0] = element;
            }
            return acc;
        }, null);
        assertTrue(((androidx.compose.foundation.BackgroundClickableModifiers.ClickableElement) clickable[0]).performClick());
        assertEquals(1, clicks[0]);
    }

    @Test
    public void animationPiecesStepAFrameAndSettle() {
        AnimationSpec linear = new AnimationSpec() {
            public long getDurationNanos() { return 100L; }
            public Object getValueFromNanos(long t) { return Math.min(t, 100L) / 100.0f; }
            public AnimationVector getVelocityVectorFromNanos(long t) { return new FloatValue(t < 100L ? 0.01f : 0.0f); }
            public boolean isFinishedFromNanos(long t) { return t >= 100L; }
        };
        TransitionSpec state = new TransitionSpec(null, 0.0f, new FloatValue(0.0f), 0L, Long.MIN_VALUE, true);
        OptionHolder target = new OptionHolder();
        target.value = new StateTarget(0.0f, new FloatValue(0.0f), 0L);
        Object[] stepped = {null};
        RequestLambda step = new RequestLambda(target, 2.0f, linear, state, s -> stepped[0] = s);
        step.invoke(100L);
        assertEquals(0.5f, (Float) state.value, 0.0f);
        assertTrue(state.isRunning);
        step.invoke(200L);
        assertEquals(1.0f, (Float) state.value, 0.0f);
        assertEquals(200L, state.finishedTime);
        assertSame(target.value, stepped[0]);
        new FlagClearer(state, 0).getValue();
        assertTrue(!state.active);
        ElementInfo info = new ElementInfo(0, null);
        info.animation = state;
        FadeAnimationKt.fadeAnimation(info, new kotlin.coroutines.Continuation<Object>() {
            public kotlin.coroutines.CoroutineContext getContext() { return kotlin.coroutines.EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object value) { }
        });
        assertEquals(0.0f, (Float) state.value, 0.0f);
        assertTrue(!state.isRunning);
    }
}
