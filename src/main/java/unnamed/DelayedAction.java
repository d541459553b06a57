package unnamed;


/** Second-screen action: kind 0 schedules a panel refresh after delay ms on the controller's handler; kind 1 refreshes the panels. */
public final class DelayedAction implements Action0 {
    public final SecondScreenController controller;
    public final long delay;
    public final int kind;

    public DelayedAction(SecondScreenController controller, long delay, int kind) {
        this.controller = controller;
        this.delay = delay;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            // Schedules a kind 1 copy with no delay of its own, so the refresh runs once delay has
            // passed.
            SecondScreenController.postDelayedTask$default(controller, delay, 0L, new DelayedAction(controller, 0L, 1), 2);
        } else {
            controller.refreshPanels();
        }
        return Unit.INSTANCE;
    }
}
