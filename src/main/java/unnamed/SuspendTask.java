package unnamed;

import java.util.ArrayList;

/**
 * Feeds a ripple node the interactions of its source: presses, releases and cancels are handled
 * at once when the node has a size, and held for later otherwise.
 */
public final class SuspendTask extends SuspendLambdaBase implements Function2 {
    public final RippleNode node;
    public final int kind;
    public Object scope;

    public SuspendTask(RippleNode node, Continuation completion, int kind) {
        super(2, completion);
        this.node = node;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SuspendTask) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object scope) {
        SuspendTask task = new SuspendTask(this.node, completion, this.kind);
        task.scope = scope;
        return task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any work.
        ResultKt.throwOnFailure(result);
        // With any other kind of interaction source nothing is done.
        if (this.node.interactionSource instanceof ValueSources.Source) {
            ArrayList interactions = ((ValueSources.Source) this.node.interactionSource).interactions;
            for (int i = 0; i < interactions.size(); i++) {
                Interaction interaction = (Interaction) interactions.get(i);
                // Each interaction is either handled now or queued, keeping the list's order.
                if (this.node.invalidated) {
                    this.node.handleInteraction(interaction);
                } else {
                    this.node.pendingInteractions.add(interaction);
                }
            }
        }
        // Never suspends; Unit is returned directly.
        return Unit.INSTANCE;
    }
}
