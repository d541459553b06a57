package unnamed;

public final class FlowController implements ai3 {
    /**
     * Reading mg3.a before this holder is built makes mg3 initialise first.
     */
    public static final VariantHolder sharedHolder;
    public float accumulator;
    public final tt2 pending;
    public final tt2 queue;
    public final pg2 state = new pg2();
    /**
     * Built with Integer.MAX_VALUE as its argument.
     */
    public final tt2 cancelJob = new tt2(Integer.MAX_VALUE);
    public final i6 publishDrop = new i6(new b7(20, this));
    public final ComputedDependencyNode samples;
    public final ComputedDependencyNode received;

    static {
        og3 first = og3.L;
        ValueConverter2 second = ValueConverter2.y;
        // Read only so that mg3 gets initialised.
        int i = mg3.a;
        sharedHolder = new VariantHolder(first, 6, second);
    }

    /**
     * i is the argument for queue; pending always starts from 0.
     */
    public FlowController(int i) {
        this.queue = new tt2(i);
        this.pending = new tt2(0);
        // Read only so that xt3 gets initialised.
        yx1 policy = xt3.a;
        this.samples = new ComputedDependencyNode(new ItemCountCondition(this, 1), null);
        this.received = new ComputedDependencyNode(new ItemCountCondition(this, 0), null);
    }

    @Override
    public final Object e(InputMode player, oh1 block, wb0 continuation) {
        i6 key = this.publishDrop;
        Object mystore = key.e(player, block, continuation);
        // A suspended result from the inner call is passed back as it is; anything else becomes
        // the unit Unit.INSTANCE.
        return mystore == uc0.COROUTINE_SUSPENDED
                ? mystore
                : Unit.INSTANCE;

    }

    @Override
    public final float f(float f) {
        return this.publishDrop.f(f);
    }

    @Override
    public final boolean b() {
        return this.publishDrop.b();
    }

    @Override
    public final boolean a() {
        // a is backed by ItemCountCondition 0 and d by ItemCountCondition 1.
        return ((Boolean) this.received.getValue()).booleanValue();
    }

    @Override
    public final boolean d() {
        return ((Boolean) this.samples.getValue()).booleanValue();
    }
}
