package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.limelight.AppView;

/**
 * Holds the app tiles of AppView: kind 0 is a grid, any other kind a single column. Its list view
 * goes to the activity, or waits in the activity's pendingView while the app list is still loading.
 */
public final class AppFragment extends Fragment {
    public final int kind;

    public AppFragment(int kind) {
        this.kind = kind;
    }

    /**
     * The framework recreates fragments through this constructor, which always gives kind 0.
     */
    public AppFragment() {
        this(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(inflater.getContext());
        // AUTO_FIT fits as many columns as the width allows.
        grid.setNumColumns(kind == 0 ? GridView.AUTO_FIT : 1);
        return grid;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity must be an AppView, or the cast throws.
        AppView appView = (AppView) getActivity();
        GridView grid = (GridView) view;
        // While the list is loading, the grid waits in pendingView instead of being handed over
        // now.
        if (appView.loading) {
            appView.pendingView = grid;
        } else {
            appView.receiveAdapterView(grid);
        }
    }
}
