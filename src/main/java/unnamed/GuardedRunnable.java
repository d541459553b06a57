/*
 * Wraps a Runnable and reports its outcome to the AsyncResultHandler held in owner.handler, with
 * kind choosing the policy. Kind 0 reports an exception and rethrows it, so the caller also sees
 * it. Kind 1 reports it and swallows it. Any other kind also marks success by setting a null
 * result after the task returns normally.
 */
package unnamed;

public final class GuardedRunnable implements Runnable {
    public final int kind;
    public final Runnable task;
    public final PreferenceHolder owner;

    public GuardedRunnable(Runnable runnable, PreferenceHolder preferenceValueHolder, int i) {
        this.kind = i;
        this.task = runnable;
        this.owner = preferenceValueHolder;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PreferenceHolder owner = this.owner;
        Runnable task = this.task;
        // Only Exception is caught, so an Error thrown by the task escapes without being reported,
        // whatever the kind.
        switch (kind) {
            case 0:
                // Report the failure and rethrow it
                try {
                    task.run();
                    return;
                } catch (Exception e) {
                    ((AsyncResultHandler) owner.handler).setException(e);
                    throw e;
                }
            case 1:
                // Report the failure only
                try {
                    task.run();
                } catch (Exception e) {
                    ((AsyncResultHandler) owner.handler).setException(e);
                }
                return;
            default:
                {
                    // Complete the result, or fail it
                    AsyncResult result = (AsyncResultHandler) owner.handler;
                    try {
                        task.run();
                        // Reached only when task.run returned normally, so this wrapper either
                        // sets the result or fails it, never both.
                        result.set(null);
                    } catch (Exception e) {
                        result.setException(e);
                    }
                    return;
                }
        }
    }
}
