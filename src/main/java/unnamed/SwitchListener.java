package unnamed;

import android.preference.PreferenceManager;
import android.widget.CompoundButton;

/** The edit page's switches: 0 drag editing (guide mode) or select editing, 1 alignment snapping (saved). */
public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ElementEditController controller;
    public final int kind;

    public SwitchListener(ElementEditController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Kind 0 sets mode 2 when checked and 3 otherwise; any other kind is treated as snapping.
        if (kind == 0) {
            controller.setEditMode(checked ? 2 : 3);
            return;
        }
        controller.alignmentSnap = checked;
        // Guides are cleared when snapping turns off, so none stay on screen.
        if (!checked) {
            controller.clearGuides();
        }
        // apply saves in the background, so the call does not wait for the write.
        PreferenceManager.getDefaultSharedPreferences(controller.context).edit()
                .putBoolean("crown_alignment_snap_enabled", checked).apply();
    }
}
