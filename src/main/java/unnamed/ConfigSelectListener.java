package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

/** The config picker of the "switch config" key: loads the chosen config's elements and says which. */
public final class ConfigSelectListener implements DialogInterface.OnClickListener {
    public final ActionHandler handler;
    public final ArrayList ids;
    public final ArrayList names;

    public ConfigSelectListener(ActionHandler handler, ArrayList ids, ArrayList names) {
        this.handler = handler;
        this.ids = ids;
        this.names = names;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ElementEditController controller = handler.overlay;
        // ids and names are parallel lists indexed by the picked row. An id must be a Long, or the
        // cast throws.
        Long id = (Long) ids.get(which);
        // The host's config is replaced before that id's elements are loaded.
        controller.host.config = new ControlConfig(id);
        controller.loadElements(id);
        controller.showToast((String) names.get(which));
    }
}
