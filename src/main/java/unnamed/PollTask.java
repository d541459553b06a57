package unnamed;

import com.limelight.AppView;

/**
 * A task of the app list screen picked by kind: 4 polls the host for its app list in the
 * background (the poll schedules the next one).
 */
public final class PollTask implements Runnable {
    public final AppView view;
    public final int kind;

    public PollTask(AppView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                view.pollInBackground();
                return;
            // Only kind 4 is handled. Any other kind throws rather than silently doing nothing.
            default:
                throw new IllegalStateException("Unknown task kind " + this.kind);
        }
    }
}
