package unnamed;

import android.widget.TextView;

import java.util.Arrays;
import java.util.concurrent.Future;

/** Shows the ids chosen for a category; pendingTask is the load still running for the last choice. */
public final class CategoryBinding {
    public final TextView view;
    public Future<?> pendingTask;
    public int[] selection = new int[0];

    public CategoryBinding(TextView view) {
        this.view = view;
    }

    /**
     * Shown only after refresh.
     */
    public void setSelection(int[] ids) {
        this.selection = ids;
    }

    public void refresh() {
        // Shows the ids as a list, e.g. [1, 4].
        view.setText(Arrays.toString(selection));
    }
}
