/*
 * Moves focus to the first card of the AppView's list once that card has been drawn, using a chain
 * of posted steps. Each step is a new instance, and its kind picks the branch in run: 0 waits 50
 * ms, 1 checks focusFirstItem and that the list is not empty, 2 waits 100 ms, 3 focuses and
 * selects card 0, and 4 (the default branch) goes back to step 2. The RecyclerView posts every
 * step, so all steps run on its message queue.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.limelight.AppView;

import java.util.Objects;

public final class AppViewDelayedTask implements Runnable {
    /**
     * Step selector read by run. Any value other than 0 to 3 takes the default branch, which is
     * how kind 4 retries.
     */
    public final int kind;
    public final RecyclerView view;

    public final AppView appView;

    public AppViewDelayedTask(AppView appView, RecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.appView = appView;
        this.view = recyclerView;
    }

    /**
     * Same as the first constructor with the first two arguments swapped. Both argument orders are
     * used when steps are posted.
     */
    public AppViewDelayedTask(RecyclerView recyclerView, AppView appView, int kind) {
        this.kind = kind;
        this.view = recyclerView;
        this.appView = appView;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView;
        switch (this.kind) {
            case 0:
                recyclerView = this.view;
                recyclerView.postDelayed(new AppViewDelayedTask(this.appView, recyclerView, 1), 50L);
                return;
            case 1:
                AppView appView = this.appView;
                RecyclerView recyclerView2 = this.view;
                if (appView.focusFirstItem) {
                    BaseCardAdapter baseCardAdapter = appView.adapter;
                    if (baseCardAdapter != null && baseCardAdapter.items.size() > 0) {
                        // Posting step 2 starts the 100 ms wait before focusing. If focusFirstItem
                        // is false or the list is empty, the chain ends here.
                        recyclerView2.post(new AppViewDelayedTask(recyclerView2, appView, 2));
                    }
                    return;
                }
                return;
            case 2:
                recyclerView = this.view;
                recyclerView.postDelayed(new AppViewDelayedTask(this.appView, recyclerView, 3), 100L);
                return;
            case 3:
                AppView appView2 = this.appView;
                RecyclerView recyclerView3 = this.view;
                BaseCardAdapter baseCardAdapter2 = appView2.adapter;
                if (baseCardAdapter2 != null && baseCardAdapter2.items.size() > 0) {
                    RecyclerView.ViewHolder holder = recyclerView3.findViewHolderForAdapterPosition(0);
                    // A null holder means card 0 has no bound view yet, and the chain ends without
                    // a retry.
                    if (holder != null) {
                        View view = holder.itemView;
                        // the first card is not laid out yet, try again shortly
                        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                            recyclerView3.postDelayed(new AppViewDelayedTask(appView2, recyclerView3, 4), 50L);
                            return;
                        }
                        view.requestFocus();
                        BaseCardAdapter baseCardAdapter3 = appView2.adapter;
                        Object item = baseCardAdapter3 != null ? baseCardAdapter3.getItem(0) : null;
                        Objects.requireNonNull(item);
                        // requireNonNull throws if the adapter was cleared between the size check
                        // and this read.
                        appView2.onItemSelected(0, (AppObject) item);
                        return;
                    }
                    return;
                }
                return;
            default:
                recyclerView = this.view;
                // Each retry goes through step 2, so every attempt waits 50 ms and then 100 ms
                // before card 0 is measured again.
                recyclerView.post(new AppViewDelayedTask(recyclerView, this.appView, 2));
                return;
        }
    }
}
