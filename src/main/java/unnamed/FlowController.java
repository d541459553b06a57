/*
 * Implements ScrollableState by forwarding scroll, raw-delta dispatch and the in-progress query to
 * an inner DefaultScrollableState whose delta consumer is a ScrollDeltaConsumer holding this
 * instance. Integer state lives in ParcelableMutableIntState fields, with queue starting at the
 * constructor argument, pending at 0 and cancelJob at Integer.MAX_VALUE. The two direction checks
 * read ComputedDependencyNode values that wrap ItemCountCondition objects bound to this instance.
 */
package unnamed;

public final class FlowController implements ScrollableState {
    /**
     * The saver of a scroll position: SaveFunction.L saves the value, ValueConverter2.ENTRY_10 restores it.
     */
    public static final VariantHolder sharedHolder;
    public float accumulator;
    public final ParcelableMutableIntState pending;
    public final ParcelableMutableIntState queue;
    public final MutableInteractionSource state = new MutableInteractionSource();
    public final ParcelableMutableIntState cancelJob = new ParcelableMutableIntState(Integer.MAX_VALUE);
    /**
     * Field initializers run before the constructor body, so ScrollDeltaConsumer receives this
     * while queue, pending, samples and received are still null.
     */
    public final DefaultScrollableState publishDrop = new DefaultScrollableState(new ScrollDeltaConsumer(20, this));
    public final ComputedDependencyNode samples;
    public final ComputedDependencyNode received;

    static {
        SaveFunction first = SaveFunction.L;
        ValueConverter2 second = ValueConverter2.ENTRY_10;
        sharedHolder = new VariantHolder(first, 6, second);
    }

    /**
     * The argument is only the starting value of queue; pending always starts at 0.
     */
    public FlowController(int i) {
        this.queue = new ParcelableMutableIntState(i);
        this.pending = new ParcelableMutableIntState(0);
        this.samples = new ComputedDependencyNode(new ItemCountCondition(this, 1), null);
        this.received = new ComputedDependencyNode(new ItemCountCondition(this, 0), null);
    }

    @Override
    public final Object scroll(InputMode player, ScrollBlock block, Continuation continuation) {
        DefaultScrollableState key = this.publishDrop;
        Object mystore = key.scroll(player, block, continuation);
        // A suspended result from the inner call is passed back as it is; anything else becomes
        // the unit Unit.INSTANCE.
        return mystore == CoroutineSingletons.COROUTINE_SUSPENDED
                ? mystore
                : Unit.INSTANCE;

    }

    @Override
    public final float dispatchRawDelta(float f) {
        return this.publishDrop.dispatchRawDelta(f);
    }

    @Override
    public final boolean isScrollInProgress() {
        return this.publishDrop.isScrollInProgress();
    }

    @Override
    public final boolean canScrollBackward() {
        // canScrollBackward is backed by ItemCountCondition 0 and canScrollForward by ItemCountCondition 1.
        return ((Boolean) this.received.getValue()).booleanValue();
    }

    @Override
    public final boolean canScrollForward() {
        return ((Boolean) this.samples.getValue()).booleanValue();
    }
}
