package unnamed;

import com.limelight.Game;

/** On the UI thread: hands an open result to its panel, unless the stream screen is closing. */
public final class GameUiTask implements Runnable {
    public final Game game;
    public final ConnectionInfo connection;
    public final ResultUtils result;
    public final PanelBinder binder;
    public final int kind;

    public GameUiTask(Game game, ConnectionInfo connection, ResultUtils result, PanelBinder binder, int kind) {
        this.game = game;
        this.connection = connection;
        this.result = result;
        this.binder = binder;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The result can arrive after the screen started closing or the connection started
        // stopping; binding then would touch a panel that is going away, so the result is dropped.
        if (game.isFinishing() || game.isDestroyed() || connection.stopping.get()) {
            return;
        }
        binder.bind(connection, result);
    }
}
