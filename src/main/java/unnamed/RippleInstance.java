package unnamed;

import android.view.ViewGroup;

/**
 * Draws the ripples of one indication with a host view borrowed from the root's ripple container:
 * presses start a ripple, releases and cancels let it fade.
 */
public final class RippleInstance implements Callback2, ProviderContract, CompletionListener {
    public final boolean bounded;
    /** The radius in dp, or NaN to reach the corners. */
    public final float radius;
    public final ReadableState color;
    public final ReadableState rippleAlpha;
    public final ViewGroup view;
    private RippleContainer container;
    private RippleHostView hostView;
    private long rippleSize;
    /**
     * -1 until the first draw sets the radius.
     */
    private int rippleRadius = -1;

    public RippleInstance(boolean bounded, float radius, ReadableState color, ReadableState rippleAlpha, ViewGroup view) {
        this.bounded = bounded;
        this.radius = radius;
        this.color = color;
        this.rippleAlpha = rippleAlpha;
        this.view = view;
    }

    private long currentColor() {
        return ((ColorValue) this.color.getValue()).packed;
    }

    private float pressedAlpha() {
        return ((RippleSpec) this.rippleAlpha.getValue()).pressedAlpha;
    }

    /** Draws the content, then the ripple over it. */
    @Override
    public void invoke(Placeable placeable) {
        DrawParams params = placeable.layer.canvas;
        // Width goes in the high 32 bits and height in the low 32; the mask stops the height's
        // sign bits from overwriting the width.
        this.rippleSize = BigIntUtil.toDuration(((long) placeable.width << 32) | (placeable.height & 0xFFFFFFFFL));
        // A NaN radius makes the radius follow the size and boundedness; otherwise the dp value is
        // converted to pixels.
        float radiusPx = Float.isNaN(this.radius)
                ? ColorEditHelper.computeRadius(params.density, this.bounded, this.rippleSize)
                : params.density.toPx(this.radius);
        this.rippleRadius = Checks.roundToInt(radiusPx);
        // Content is drawn first, so the ripple lies over it.
        placeable.drawContent();
        RippleHostView host = this.hostView;
        if (host != null) {
            // The host view is refreshed on every draw, so size, colour and alpha changes show.
            host.update(this.rippleSize, this.rippleRadius, currentColor(), pressedAlpha());
            host.draw(params.getCanvas().nativeCanvas);
        }
    }

    /** Starts a ripple for press in a host view of the root's container. */
    public void addRipple(LongValue press) {
        // The container is looked up on the first press and kept afterwards.
        if (this.container == null) {
            this.container = ShortcutPrefs.create(this.view);
        }
        // While this instance still holds a host view, acquire returns that same view.
        RippleHostView host = this.container.acquire(this);
        // Ripple animation frames invalidate this view, whose draw in turn draws the host view.
        BlockingTask onInvalidate = () -> {
            this.view.invalidate();
            return Unit.INSTANCE;
        };
        // Size and radius come from the last draw; before any draw they are 0 and -1.
        host.addRipple(press, this.bounded, this.rippleSize, this.rippleRadius, currentColor(), pressedAlpha(), onInvalidate);
        this.hostView = host;
        this.view.invalidate();
    }

    /** Lets the current ripple fade out. */
    public void removeRipple() {
        RippleHostView host = this.hostView;
        if (host != null) {
            host.finish();
        }
    }

    /** The host view was taken back: nothing is drawn until the next press. */
    @Override
    public void onFinished() {
        this.hostView = null;
        this.view.invalidate();
    }

    @Override
    public void onRemembered() {
    }

    @Override
    public void onForgotten() {
        dispose();
    }

    @Override
    public void onAbandoned() {
        dispose();
    }

    private void dispose() {
        // Nothing is released when no ripple was ever added; release also calls onFinished.
        if (this.container != null) {
            this.container.release(this);
        }
    }
}
