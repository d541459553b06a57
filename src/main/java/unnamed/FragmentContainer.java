package unnamed;

import android.view.View;

/**
 * Where a fragment's views are found: findViewById looks a view up once isViewReady says the
 * container has its view.
 */
public abstract class FragmentContainer {
    /**
     * Only meaningful after isViewReady has returned true.
     */
    public abstract View findViewById(int id);

    public abstract boolean isViewReady();
}
