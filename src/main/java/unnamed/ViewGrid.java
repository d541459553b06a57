package unnamed;

import android.view.View;

/** The children and edges along one axis of a scrolling list, as bounds checks read them. */
public interface ViewGrid {
    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View child);

    int getChildEnd(View child);
}
