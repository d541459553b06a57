package unnamed;

/** The float ball's delayed work, chosen by kind; kind 17 parks the ball half off-screen unless it is in use or its menu is open. */
public final class AutoHideTask implements Runnable {
    public final int kind;
    public final FloatBallManager owner;

    public AutoHideTask(int kind, FloatBallManager owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only kind 17 is defined. Any other kind fails when run, not when constructed.
        if (kind != 17) {
            throw new IllegalArgumentException("unknown float ball task " + kind);
        }
        // Hiding is skipped while the ball is touched or its menu shows.
        if (!owner.active && !owner.isMenuShowing()) {
            owner.autoHide();
        }
    }
}
