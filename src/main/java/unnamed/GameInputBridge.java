package unnamed;

import com.limelight.Game;

/** Links the overlay input to the running game and its current input session. */
public final class GameInputBridge {
    public final Game game;
    public InputSession session;

    public GameInputBridge(Game game) {
        this.game = game;
    }

    /** The session, while the game is active. */
    public InputSession activeSession() {
        // Returns null while the game is not active, even when a session is set.
        return Helpers.isActive(game) ? session : null;
    }
}
