/*
 * Task whose getValue runs one SecondScreenPanel action, picked by the operation index given at
 * construction, and returns Unit.INSTANCE.
 */
package unnamed;

/**
 * Runs one of several SecondScreenPanel operations, chosen by an index.
 */
public final class OperationTask implements BlockingTask {
    public final int operation;
    public final SecondScreenPanel target;

    public OperationTask(final int operation, final SecondScreenPanel target) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public final Object getValue() {
        switch (operation) {
            case 0:
                SecondScreenPanel.updateGestureExclusion(target);
                return Unit.INSTANCE;
            case 1:
                // The command is sent only while assist is visible and the panel is ready.
                // Otherwise this case does nothing.
                if (target.assistVisible && target.ready) {
                    target.sendCommand(false, true);
                }
                return Unit.INSTANCE;
            case 2:
                target.openCustomLayout(null);
                return Unit.INSTANCE;
            case 3:
                target.hideOverlay();
                return Unit.INSTANCE;
            default:
                // Index 4, and any index not listed above, refreshes the settings first and then
                // rebuilds the layout.
                target.refreshSettings(true);
                target.rebuildLayout(true);
                return Unit.INSTANCE;
        }
    }
}
