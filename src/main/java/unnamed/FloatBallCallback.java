package unnamed;

/** A float-ball submenu action: kind 3 goes back to the root menu, kind 4 closes the menu. */
public final class FloatBallCallback implements ActionCallback {
    public final FloatBallManager manager;
    public final int kind;

    public FloatBallCallback(FloatBallManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onAction() {
        // Both kinds hide the menu first. Kind 3 then reopens the root menu, and kind 4 schedules
        // the auto-hide.
        switch (kind) {
            case 3:
                manager.hideMenu(false);
                manager.showMenu();
                break;
            case 4:
                manager.hideMenu(false);
                manager.scheduleAutoHide();
                break;
            default:
                // Any other kind fails at once instead of doing nothing.
                throw new IllegalStateException("Float ball callback kind " + kind);
        }
    }
}
