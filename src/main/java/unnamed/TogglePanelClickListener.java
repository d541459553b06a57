/*
 * Handles clicks on two panel toggles, chosen by mode. Mode 0 flips the game's zoomToFill flag and
 * adjusts the stream zoom. Any other mode flips secondaryToggleEnabled and then runs the panel's
 * click handler if one is set. Both branches mark the tapped view as activated to match the
 * resulting state, then refresh the panel.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.limelight.Game;

public final class TogglePanelClickListener implements View.OnClickListener {
    public final int mode;

    public final SecondScreenController controller;

    public final TextView view;

    public final SecondScreenPanel dialog;

    public TogglePanelClickListener(int mode, SecondScreenPanel panel, SecondScreenController controller, TextView view) {
        this.mode = mode;
        this.controller = controller;
        this.view = view;
        this.dialog = panel;
    }

    @Override
    public final void onClick(final View clicked) {
        int i = this.mode;
        boolean current = false;
        SecondScreenPanel p = this.dialog;
        TextView toggleView = this.view;
        SecondScreenController self = this.controller;
        switch (i) {
            case 0: {
                Game game = self.game;
                if (game != null) {
                    current = game.zoomToFill;
                }
                // Without a game, the view is shown as on. With a game but no stream view, the
                // game is left unchanged and the view shows its existing flag.
                boolean nextFullscreen = !current;
                if (game != null && game.streamView != null) {
                    game.zoomToFill = nextFullscreen;
                    if (current) {
                        game.setStreamZoom(1.0f);
                    } else {
                        float streamWidth = game.getStreamConfig().width;
                        float streamHeight = game.getStreamConfig().height;
                        float containerWidth = game.getStreamContainer().getWidth();
                        float containerHeight = game.getStreamContainer().getHeight();
                        // Zero or negative sizes leave the zoom untouched, which also avoids
                        // dividing by zero.
                        if (!(streamHeight <= 0.0f) && !(containerWidth <= 0.0f) && !(containerHeight <= 0.0f)) {
                            float streamRatio = streamWidth / streamHeight;
                            float containerRatio = containerWidth / containerHeight;
                            // Zoom only when the stream is noticeably wider than the container.
                            if (!(containerRatio <= 0.0f) && streamRatio > 1.05f * containerRatio) {
                                // For a 1920x1080 stream (ratio 1.778) in a 1600x1000 container
                                // (ratio 1.6), 1.778 > 1.68, so the zoom is about 1.111. In a
                                // container with ratio 1.75, 1.778 is not above 1.8375, so the
                                // zoom stays as it was even though zoomToFill is now true.
                                game.setStreamZoom(streamRatio / containerRatio);
                            }
                        }
                    }
                }
                Game latestGame = self.game;
                // When a game exists, the view follows the game's stored flag, so it stays
                // accurate even when nothing was changed.
                boolean active = latestGame != null ? latestGame.zoomToFill : nextFullscreen;
                toggleView.setActivated(active);
                p.refreshState();
                return;
            }
            default: {
                Game game = self.game;
                // With no game, current stays false, so the flipped value is true and only the
                // view shows it.
                boolean z = !(game != null ? game.secondaryToggleEnabled : current);
                if (game != null) {
                    game.secondaryToggleEnabled = z;
                }
                toggleView.setActivated(z);
                SettingTask onClickOption = p.clickHandler;
                if (onClickOption != null) {
                    onClickOption.getValue();
                }
                p.refreshState();
                return;
            }
        }
    }
}
