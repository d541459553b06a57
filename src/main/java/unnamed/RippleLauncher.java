package unnamed;

import java.util.ArrayList;

/**
 * Hands the interactions of a source to a ripple instance: a press starts a ripple, a release or
 * cancel lets it fade.
 */
public final class RippleLauncher extends SuspendLambdaBase implements SuspendBlock {
    public final InsertTable source;
    public final RippleInstance instance;
    public final int kind;
    public Object scope;

    public RippleLauncher(InsertTable source, RippleInstance instance, Continuation completion, int kind) {
        // Arity 2: the scope and the continuation.
        super(2, completion);
        this.source = source;
        this.instance = instance;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call runs a fresh copy, so runs never share the scope field.
        return ((RippleLauncher) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object scope) {
        RippleLauncher launcher = new RippleLauncher(this.source, this.instance, completion, this.kind);
        launcher.scope = scope;
        return launcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any interaction is handled.
        ResultKt.throwOnFailure(result);
        // Only this source type is read; any other source finishes at once without ripples.
        if (this.source instanceof ValueSources.Source) {
            ArrayList interactions = ((ValueSources.Source) this.source).interactions;
            // Interactions are handled in list order, so a press followed by a release starts a
            // ripple and then lets it fade.
            for (int i = 0; i < interactions.size(); i++) {
                Object interaction = interactions.get(i);
                if (interaction instanceof LongValue) {
                    this.instance.addRipple((LongValue) interaction);
                } else if (interaction instanceof Wrapper || interaction instanceof CancelInteraction) {
                    this.instance.removeRipple();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
