package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A launched effect: the block starts in the effect coroutine context when the composition
 * remembers it, and is cancelled when it is forgotten or abandoned.
 */
public final class CoroutineCallbackWrapper implements ProviderContract {
    public final CoroutineContext2 context;
    public final SuspendBlock block;
    private final CoroutineScope2 scope;
    private Job2 job;

    public CoroutineCallbackWrapper(CoroutineContext2 context, SuspendBlock block) {
        this.context = context;
        this.block = block;
        // The scope is built once, and every launch from onRemembered runs in it.
        this.scope = CoroutineUtils.createScope(context);
    }

    @Override
    public void onRemembered() {
        Job2 previous = this.job;
        // A second remember without a forget cancels the earlier job first, so only one job runs.
        if (previous != null) {
            previous.cancel(new CancellationException("Old job was still running!"));
        }
        this.job = CoroutineLauncher.launch(this.scope, this.block);
    }

    @Override
    public void onForgotten() {
        Job2 current = this.job;
        if (current != null) {
            current.cancel(new CancellationException("Effect left the composition"));
        }
        // Cleared so that a later forget or abandon has no job left to cancel.
        this.job = null;
    }

    @Override
    public void onAbandoned() {
        // An abandoned effect is cancelled the same way as a forgotten one.
        onForgotten();
    }
}
