package unnamed;

import com.limelight.AppView;

/**
 * Applies collected updates to the app list screen, picked by kind: 1 takes a reported host as the
 * screen's computer and refreshes the running marks of the tiles, on the main thread.
 */
public final class AppActionBinder implements ValueMapper {
    public final int kind;
    public final AppView view;

    public AppActionBinder(int kind, AppView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public Object apply(Object input, Continuation completion) {
        // Only kind 1 is handled, and any other kind throws.
        switch (this.kind) {
            case 1: {
                ComputerDetails computer = (ComputerDetails) input;
                // Both updates run together on the UI thread, so the refresh sees the new
                // computer.
                view.runOnUiThread(() -> {
                    view.computer = computer;
                    view.refreshList();
                });
                // Returns before the UI update has run.
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("Unknown binder kind " + this.kind);
        }
    }
}
