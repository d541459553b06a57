package unnamed;

import android.app.Dialog;
import android.widget.Toast;

import com.limelight.Game;
import com.limelight.thor.cyberpalm.R;

/** Choosing a quality preset closes the picker and asks the session for the preset's bitrate. */
public final class QualitySelectHandler implements Runnable {
    public final ValueRef dialogHolder;
    public final QualityOption option;
    public final int currentBitrate;
    public final Game game;
    public final SessionConfig session;

    public QualitySelectHandler(ValueRef dialogHolder, QualityOption option, int currentBitrate, Game game, SessionConfig session) {
        this.dialogHolder = dialogHolder;
        this.option = option;
        this.currentBitrate = currentBitrate;
        this.game = game;
        this.session = session;
    }

    @Override
    public void run() {
        Dialog dialog = (Dialog) dialogHolder.value;
        if (dialog != null) {
            // The picker closes on every choice, even when nothing is sent.
            dialog.dismiss();
        }
        // Picking the current bitrate, or picking while a request is running, sends nothing.
        if (option.bitrate == currentBitrate || game.qualityRequestPending) {
            return;
        }
        // Set for the length of the request, so a second choice made during it is dropped.
        game.qualityRequestPending = true;
        boolean sent = session.requestBitrate(option.bitrate);
        game.qualityRequestPending = false;
        // Shows the new bitrate if the request was sent, otherwise that the session is not ready.
        Toast.makeText(game, sent ? game.getString(R.string.float_ball_quality_compact, Game.formatBitrate(option.bitrate))
                : game.getString(R.string.ssk_display_session_not_ready), Toast.LENGTH_SHORT).show();
    }
}
