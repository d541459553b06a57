/*
 * Service task that hands each delivered connection status to its owner's result listener.
 */
package unnamed;

public final class InputActionHandler extends ServiceTask
{
    public final ServiceClient owner;

    public InputActionHandler(ServiceClient owner, int priority) {
        super(owner, priority, null);
        this.owner = owner;
    }

    @Override
    public final void deliverResult(ConnectionStatus action) {
        this.owner.resultListener.onResult(action);
        System.currentTimeMillis();
    }

    @Override
    public final boolean deliverSuccess() {
        this.owner.resultListener.onResult(ConnectionStatus.SUCCESS);
        // Always reports SUCCESS to the listener and returns true.
        return true;
    }
}
