package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Styles each row a picker list adds. */
public final class RowStyler implements ViewGroup.OnHierarchyChangeListener {
    private final Context context;

    public RowStyler(Context context) {
        this.context = context;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // This runs for each child when it is added, so rows added later are styled too.
        DialogStyleUtil.styleTextViewBackground(child, context);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
