/*
 * A Runnable for a GroupButton. Mode 0 calls updateState. Any other mode acts only when the
 * element controller is in edit mode 1 and the button can be edited: it vibrates, sets
 * modeChanged, fades the children to half opacity when fadeElements is set, and invalidates the
 * view.
 */
package unnamed;

import java.util.Iterator;

public final class ViewRunnable implements Runnable {
    public final int mode;
    public final GroupButton view;

    public ViewRunnable(GroupButton view, int task) {
        this.mode = task;
        this.view = view;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            view.updateState();
            return;
        }

        // Throws NullPointerException at once if owner is null.
        view.owner.getClass();
        ElementEditController editor = view.elementController;
        if (editor.editMode == 1 && view.canEdit) {
            editor.vibrateFeedback();

            view.modeChanged = true;
            if (view.fadeElements) {
                Iterator iterator = view.childElements.iterator();
                while (iterator.hasNext()) {
                    Element e = (Element)iterator.next();
                    e.setAlpha(0.5f);
                }
            }

            view.invalidate();
        }
    }
}
