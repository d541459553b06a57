package unnamed;

import com.limelight.Game;

/** Kind 0 leaves the session panel, kind 1 runs the action; both only while the game is active. */
public final class StreamActionCallback implements ActionCallback {
    public final Game game;
    public final ActionCallback action;
    public final int kind;

    public StreamActionCallback(Game game, ActionCallback action, int kind) {
        this.game = game;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onAction() {
        if (Helpers.isActive(game)) {
            action.onAction();
        }
    }
}
