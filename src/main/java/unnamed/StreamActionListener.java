package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.limelight.Game;
import com.limelight.thor.cyberpalm.R;

/** Confirms a stream exit: kind 0 ends the stream on the host too, kind 1 only leaves it. */
public final class StreamActionListener implements DialogInterface.OnClickListener {
    public final StreamPayload payload;
    public final int kind;

    public StreamActionListener(StreamPayload payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Game game = (Game) payload.game;
        // The reference is cleared first, so the payload stops pointing at the dialog being
        // answered.
        payload.dialog = null;
        switch (kind) {
            case 0:
                // The app is quit on the host off the UI thread, then the stream ends.
                new Thread(() -> {
                    boolean quit = false;
                    try {
                        quit = game.hostClient().quitApp();
                    } catch (Exception e) {
                        Log.w("Game", "Quitting the app on the host failed", e);
                    }
                    boolean failed = !quit;
                    // The toast and the disconnect touch the UI, so they are posted back to the UI
                    // thread.
                    game.runOnUiThread(() -> {
                        if (failed) {
                            Toast.makeText(game, R.string.applist_quit_fail, Toast.LENGTH_LONG).show();
                        }
                        game.disconnect();
                    });
                }, "QuitApp").start();
                break;
            case 1:
                game.finish();
                break;
            default:
                // Only kinds 0 and 1 are handled; any other value throws here.
                throw new IllegalStateException("Stream action kind " + kind);
        }
    }
}
