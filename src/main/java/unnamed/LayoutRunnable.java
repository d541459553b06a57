package unnamed;

import com.limelight.Game;

/** Kind 1: after the panel gives the stream view its full window back, the stream is fitted again. */
public final class LayoutRunnable implements Runnable {
    public final SecondScreenController controller;
    public final int kind;

    public LayoutRunnable(SecondScreenController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        Game game = controller.game;
        // Skipped while the controller has no game. The kind does not change what runs.
        if (game != null) {
            game.onViewBoundsChanged();
        }
    }
}
