/*
 * Runnable that hands two views to PanelController.swap, together with one of the owner's view
 * groups chosen by kind.
 */
package unnamed;

import android.view.View;

public final class ViewPairRunnable implements Runnable {

    public final int kind;
    public final PanelController owner;
    public final View first;
    public final View second;

    public ViewPairRunnable(PanelController owner, View first, View second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Kind 0 targets primaryGroup; every other value targets secondaryGroup.
        switch (kind) {
            case 0: {
                PanelController controller = owner;
                // The views are passed in constructor order, first then second.
                PanelController.swap(controller.primaryGroup, first, second);
                break;
            }
            default: {
                PanelController controller = owner;
                PanelController.swap(controller.secondaryGroup, first, second);
                break;
            }
        }
    }
}
