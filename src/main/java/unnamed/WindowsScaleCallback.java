package unnamed;

import com.limelight.Game;
import com.limelight.thor.cyberpalm.R;

/** Shows the host's Windows display scale in the quality picker once the session reports it (kind 0). */
public final class WindowsScaleCallback {
    public final Game game;
    public final SessionConfig session;
    public final QualityPickerView picker;
    public final int kind;

    public WindowsScaleCallback(Game game, SessionConfig session, QualityPickerView picker, int kind) {
        this.game = game;
        this.session = session;
        this.picker = picker;
        this.kind = kind;
    }

    public void onScale(int percent) {
        // The picker is a view, so it is updated on the UI thread whatever thread reports the
        // scale. For example, 150 shows "150%".
        game.runOnUiThread(() -> picker.setScaleStatus(game.getString(R.string.ssk_windows_scale_title), percent + "%"));
    }
}
