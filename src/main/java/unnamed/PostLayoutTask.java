package unnamed;

/** Kind 0 shows the edit page once the base page is laid out, keeping its return to the base page; kind 1 re-sends the gamepad state. */
public final class PostLayoutTask implements Runnable {
    public final ElementEditController controller;
    public final int kind;

    public PostLayoutTask(ElementEditController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 0 runs after layout, so the edit page opens over a laid-out base page.
        if (kind == 0) {
            controller.host.getPageNavigator().showPage(controller.editPage);
            return;
        }
        // Any kind other than 0 re-sends snapState as it stands when this runs, not when posted.
        StickState s = controller.snapState;
        controller.game.sendStickState(s);
    }
}
