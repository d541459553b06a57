package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

/** Runs a task at the next draw of the activity's window, then stops listening. */
public final class DrawExecutor implements Executor, ViewTreeObserver.OnDrawListener, Runnable {
    public final Activity activity;
    public Runnable pending;

    public DrawExecutor(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(Runnable task) {
        // Only one task is held. A second execute before the draw replaces the first, which then
        // never runs.
        this.pending = task;
        View decor = this.activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnDrawListener(this);
        // Invalidating forces a draw, so the task runs even when nothing else would redraw.
        decor.invalidate();
    }

    @Override
    public void onDraw() {
        Runnable task = this.pending;
        if (task != null) {
            // Cleared before running, so a draw during the task does not run it again.
            this.pending = null;
            task.run();
            // A draw listener may not remove itself while drawing, so that happens in run.
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
