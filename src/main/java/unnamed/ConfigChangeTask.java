/*
 * Runs one of several actions on a FloatBallManager, chosen by the integer kind. Kinds 0 and 1
 * schedule auto-hide and kind 2 shows the menu. Kind 3 re-lays out the ball when a context exists
 * and the manager is not active: it hides the menu, restores the saved coordinates, clamps them,
 * re-derives the edge and bounds, snaps to an edge, saves the result and then restores the ball's
 * earlier visible state. Any other kind auto-hides the ball only when it is neither active nor
 * showing its menu.
 */
package unnamed;

import android.view.WindowManager;

public final class ConfigChangeTask implements Runnable {
    public final int kind;
    public final FloatBallManager owner;

    public ConfigChangeTask(FloatBallManager floatBallManager, int i) {
        this.kind = i;
        this.owner = floatBallManager;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        FloatBallManager owner = this.owner;
        switch (kind) {
            case 0:
                owner.scheduleAutoHide();
                return;
            case 1:
                owner.scheduleAutoHide();
                return;
            case 2:
                owner.showMenu();
                return;
            case 3:
                if (owner.getContext() != null) {
                    if (!owner.active) {
                        owner.hideMenu(false);
                        // Both flags are read before the re-layout because autoHidden is cleared
                        // below, and they decide how the ball is restored at the end.
                        boolean ballVisible = owner.isBallAttached();
                        boolean autoHidden = owner.autoHidden;
                        WindowManager.LayoutParams layoutParams = owner.layoutParams;
                        if (layoutParams == null) {
                            ElementDescriptor.throwUninitialized("mLayoutParams");
                            throw null;
                        }
                        // The re-layout starts from the last saved position, not from the current
                        // window position.
                        layoutParams.x = owner.savedX;
                        layoutParams.y = owner.savedY;
                        owner.autoHidden = false;
                        owner.clampPosition();
                        WindowManager.LayoutParams lp2 = owner.layoutParams;
                        if (lp2 == null) {
                            ElementDescriptor.throwUninitialized("mLayoutParams");
                            throw null;
                        }
                        owner.updateEdgeFromPosition(lp2.x, lp2.y);
                        owner.updateBounds();
                        owner.snapToEdge();
                        // The params are read again after clamping and snapping, so the saved
                        // position is the final snapped one.
                        WindowManager.LayoutParams lp3 = owner.layoutParams;
                        if (lp3 == null) {
                            ElementDescriptor.throwUninitialized("mLayoutParams");
                            throw null;
                        }
                        owner.savePosition(lp3.x, lp3.y);
                        // A ball that was not attached stays detached; one that had been
                        // auto-hidden is hidden again, and any other attached ball is attached or
                        // updated with a reason tag.
                        if (ballVisible) {
                            if (autoHidden) {
                                owner.autoHide();
                                return;
                            } else {
                                owner.attachOrUpdateBall("configuration-change");
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                if (!owner.active && !owner.isMenuShowing()) {
                    owner.autoHide();
                    return;
                }
                return;
        }
    }
}
