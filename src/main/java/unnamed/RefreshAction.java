package unnamed;

/** Posted SecondScreenController work: 1 resets the panels, 4 re-reads the panel settings (font scale) by rebuilding them. */
public final class RefreshAction implements Action0 {
    public final SecondScreenController controller;
    public final int kind;

    public RefreshAction(SecondScreenController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    /**
     * Rebuilding is what applies new settings, so a reset also serves as the re-read.
     */
    @Override
    public Object invoke() {
        // The panels take the stored font scale only when they are built (SecondScreenController.scaledContext).
        SecondScreenController.resetPanel(controller);
        return Unit.INSTANCE;
    }
}
