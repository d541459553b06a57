/*
 * Applies an action to an assist binding slot on the host panel when the value is read. Mode 0
 * stores the action unchanged; in mode 1, "mute" becomes "custom:mute". Each read stores, then
 * refreshes that slot, then hides the overlay, and returns Unit.INSTANCE.
 */
package unnamed;

public final class CommandTask implements ValueSupplier2 {
    public final int mode;
    public final SecondScreenPanel host;
    public final int index;
    public final String action;

    @Override
    public final Object getValue() {
        switch (mode) {
            case 0:
                host.setAssistBinding(index, action);
                host.updateAssistBinding(index);
                host.hideOverlay();
                return Unit.INSTANCE;
            default:
                // Stores the action with a "custom:" prefix.
                host.setAssistBinding(index, "custom:".concat(action));
                host.updateAssistBinding(index);
                host.hideOverlay();
                return Unit.INSTANCE;
        }
    }

    public CommandTask(SecondScreenPanel host, int index, String action, int mode) {
        this.mode = mode;
        this.host = host;
        this.index = index;
        this.action = action;
    }
}
