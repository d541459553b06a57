package unnamed;

import android.app.AlertDialog;
import android.widget.Toast;

import com.limelight.Game;
import com.limelight.thor.cyberpalm.R;

import java.util.List;

/** The host's screen list for a float-ball request (kind 0); answers to an older request are dropped. */
public final class ScreensResultHandler {
    public final Game game;
    public final SessionConfig session;
    public final long requestId;
    public final int kind;

    public ScreensResultHandler(Game game, SessionConfig session, long requestId, int kind) {
        this.game = game;
        this.session = session;
        this.requestId = requestId;
        this.kind = kind;
    }

    public void onScreens(List screens) {
        // The answer can arrive on another thread; the game's screen fields and the dialog are
        // touched only on the UI thread.
        game.runOnUiThread(() -> {
            // An answer to an older request or session is stale; it must not clear the pending
            // flag of the newer request.
            if (!game.isCurrentScreenRequest(session, requestId)) {
                return;
            }
            // Cleared and stored even when the list is empty or the game is finishing.
            game.screenRequestPending = false;
            game.pendingScreens = screens;
            if (screens.isEmpty() || game.isFinishing()) {
                Toast.makeText(game, R.string.ssk_display_session_not_ready, Toast.LENGTH_SHORT).show();
                return;
            }
            String[] names = new String[screens.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = String.valueOf(screens.get(i));
            }
            new AlertDialog.Builder(game, R.style.AppDialogStyle)
                    .setTitle(R.string.float_ball_session_displays)
                    .setItems(names, (dialog, which) -> session.sender.test("select_screen:" + which))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        });
    }
}
