package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Runs block in a coroutine of context while it is remembered in a composition; forgetting it
 * cancels the coroutine.
 */
public final class RippleEffect implements ProviderContract {
    private final ScopeHolder scope;
    private final SuspendBlock block;
    private Job2 job;

    public RippleEffect(CoroutineContext2 context, SuspendBlock block) {
        this.scope = new ScopeHolder(context);
        this.block = block;
    }

    @Override
    public void onRemembered() {
        // A second onRemembered without an onForgotten cancels the running job first, so at most
        // one job runs.
        Job2 previous = this.job;
        if (previous != null) {
            previous.cancel(new CancellationException("Old job was still running!"));
        }
        this.job = CoroutineLauncher.launch(this.scope, this.block);
    }

    @Override
    public void onForgotten() {
        Job2 current = this.job;
        if (current != null) {
            current.cancel(new CancellationException("The effect left the composition"));
        }
        // Cleared so that a later onRemembered starts a new job and a repeated onForgotten does
        // nothing.
        this.job = null;
    }

    @Override
    public void onAbandoned() {
        // An abandoned effect is cleaned up the same way as a forgotten one.
        onForgotten();
    }
}
