package unnamed;

/** Posted SecondScreenController work: 1 resets the panels, 4 re-reads the panel settings (font scale). */
public final class RefreshAction implements Action0 {
    public final SecondScreenController controller;
    public final int kind;

    public RefreshAction(SecondScreenController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            SecondScreenController.resetPanel(controller);
        } else {
            controller.refreshPanels();
        }
        return Unit.INSTANCE;
    }
}
