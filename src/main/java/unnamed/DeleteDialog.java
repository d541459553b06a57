package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Confirms deleting the selected games (and the current one) by typing DELETE. */
public final class DeleteDialog {
    public final Context context;
    public final GameCollection collection;
    /**
     * Starts empty; the field is final, so this same list serves for the dialog's whole life.
     */
    public final List<Object> selected = new ArrayList<>();
    public GameItem current;
    public Runnable pendingUpdate;

    public DeleteDialog(Context context, GameCollection collection) {
        this.context = context;
        this.collection = collection;
    }
}
