/*
 * Draws ripple effects for interactions inside a node tree. Interactions wait in
 * pendingInteractions until updateRipple computes animationTime and radius, and are then replayed
 * through handleInteraction. A LongValue interaction takes a RippleHostView from a RippleContainer
 * created on first need, starts a ripple on it and requests a redraw. Wrapper and
 * CancelInteraction finish the active ripple. draw paints the content, then the optional state
 * layer, then the active ripple, and onReset returns the host view to the container's pool.
 */
package unnamed;

import android.view.View;

import java.util.LinkedHashMap;

public final class RippleNode extends DelegatingNode2
        implements CompletionListener, ModifierNode, LayoutAwareNode, DrawNode {
    public StateLayer painter;
    /**
     * Set in updateRipple, either from radiusOverride or computed from density, bounded and
     * animationTime.
     */
    public float radius;
    /**
     * Set to true by the first call to updateRipple and never cleared here.
     */
    public boolean invalidated;
    public RippleContainer rippleContainer;
    public RippleHostView activeRipple;
    public final InsertTable interactionSource;
    public final boolean bounded;
    public final float radiusOverride;
    public final HostActionDispatcher sizeProvider;
    public final ValueProvider colorProvider;
    /**
     * Derived from the value passed to updateRipple, and given to the host view whenever a ripple
     * starts or is redrawn.
     */
    public long animationTime;
    /**
     * Holds interactions until updateRipple has the radius and time they need, and is emptied
     * after they are replayed.
     */
    public final ObjectBuffer pendingInteractions;

    public RippleNode(
            InsertTable interactionSource,
            boolean z,
            float f,
            HostActionDispatcher sizeProvider,
            ValueProvider colorProvider) {
        this.interactionSource = interactionSource;
        this.bounded = z;
        this.radiusOverride = f;
        this.sizeProvider = sizeProvider;
        this.colorProvider = colorProvider;
        this.animationTime = 0L;
        this.pendingInteractions = new ObjectBuffer();
    }

    @Override
    public final void onFinished() {
        // The ripple reference is cleared before the redraw request, so the next draw skips the
        // ripple step.
        this.activeRipple = null;
        CoroutineUtils.invalidateDraw(this);
    }

    @Override
    public final void onDetach() {}

    @Override
    public final boolean shouldTrackHover() {
        return false;
    }

    @Override
    public final void onAttach() {
        CoroutineLauncher.launch(coroutineScope(), null, new SuspendTask(this, null, 13), 3);
    }

    @Override
    public final void onReset() {
        // A null container means this node never started a ripple, so there is nothing to release.
        RippleContainer container = this.rippleContainer;
        if (container != null) {
            onFinished();
            RippleHostMap registry = container.registry;
            // primary maps each node to its host view and secondary maps each host view to its
            // listener; both entries are removed so the two maps stay in step.
            RippleHostView ripple = (RippleHostView) ((LinkedHashMap) registry.primary).get(this);
            if (ripple != null) {
                ripple.dispose();
                LinkedHashMap map = (LinkedHashMap) registry.primary;
                RippleHostView mapped = (RippleHostView) map.get(this);
                if (mapped != null) {
                    CompletionListener value =
                            (CompletionListener)
                                    ((LinkedHashMap) registry.secondary).remove(mapped);
                }
                map.remove(this);
                // Hand the released host view back to the container for reuse.
                container.pool.add(ripple);
            }
        }
    }

    @Override
    public final void onMeasure(Axis axis) {}

    public final void handleInteraction(Interaction interaction) {
        if (interaction instanceof LongValue) {
            LongValue longValue = (LongValue) interaction;
            long j = this.animationTime;
            float f = this.radius;
            RippleContainer container = this.rippleContainer;
            // The container is created once per node from the view group of the host view read
            // from LOCAL_VIEW.
            if (container == null) {
                container =
                        ShortcutPrefs.create(
                                LayoutCalculator.findViewGroup(
                                        (View)
                                                DialogStyleUtil.readCompositionLocal(
                                                        this, ContextLocals.LOCAL_VIEW)));
                this.rippleContainer = container;
            }
            RippleHostView acquire = container.acquire(this);
            int intRadius = Checks.roundToInt(f);
            long duration = this.sizeProvider.getDuration();
            this.colorProvider.get();
            // onDone is passed to the host view with the new ripple.
            DispatchTask2 onDone = new DispatchTask2(2, this);
            acquire.addRipple(
                    longValue,
                    this.bounded,
                    j,
                    intRadius,
                    duration,
                    0.1f,
                    onDone);
            // The host view is kept so that draw can update it each frame and later interactions
            // can finish it.
            this.activeRipple = acquire;
            CoroutineUtils.invalidateDraw(this);
            return;
        }
        // Wrapper and CancelInteraction both finish the active ripple, and do nothing when none is
        // running.
        if (interaction instanceof Wrapper) {
            RippleHostView ripple = this.activeRipple;
            if (ripple != null) {
                ripple.finish();
                return;
            }
            return;
        }
        if (interaction instanceof CancelInteraction) {
            RippleHostView ripple = this.activeRipple;
            if (ripple != null) {
                ripple.finish();
            }
        }
    }

    @Override
    public final void updateRipple(long j) {
        this.invalidated = true;
        Density density = AnimationUtil.requireLayoutNode(this).density;
        this.animationTime = BigIntUtil.toDuration(j);
        float f = this.radiusOverride;
        // A NaN radiusOverride means no fixed radius, so one is computed from density, bounded and
        // animationTime; otherwise the override is converted by density.toPx.
        this.radius = Float.isNaN(f) ? ColorEditHelper.computeRadius(density, this.bounded, this.animationTime) : density.toPx(f);
        ObjectBuffer buffer = this.pendingInteractions;
        Object[] items = buffer.items;
        int count = buffer.count;
        // The loop runs to count rather than items.length because the array can hold more slots
        // than entries; clearing afterwards means each buffered interaction is replayed only once.
        for (int i = 0; i < count; i++) {
            handleInteraction((Interaction) items[i]);
        }
        buffer.clear();
    }

    @Override
    public final void draw(Placeable placeable) {
        // Drawing the content first puts the state layer and the ripple on top of it.
        placeable.drawContent();
        StateLayer layer = this.painter;
        if (layer != null) {
            layer.drawRipple(this.radius, this.sizeProvider.getDuration(), placeable);
        }
        DrawCanvas canvas = placeable.layer.canvas.getCanvas();
        RippleHostView ripple = this.activeRipple;
        if (ripple != null) {
            // The active ripple gets the current time, rounded radius and duration before each
            // draw, so radius changes apply to a ripple already running.
            long j = this.animationTime;
            int intRadius = Checks.roundToInt(this.radius);
            long duration = this.sizeProvider.getDuration();
            this.colorProvider.get();
            ripple.update(j, intRadius, duration, 0.1f);
            ripple.draw(canvas.nativeCanvas);
        }
    }
}
