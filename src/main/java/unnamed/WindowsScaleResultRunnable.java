/*
 * Applies the outcome of a scale-change request on the game screen. On success it stores updated
 * scale settings and shows a toast. On failure it logs the error, passes the previous settings
 * back and shows the error message.
 */
package unnamed;

import android.widget.Toast;

import com.limelight.Game;
import com.limelight.thor.cyberpalm.R;

import java.util.Collection;
import java.util.List;

public final class WindowsScaleResultRunnable implements Runnable {
    public final Game game;

    public final ConnectionInfo expectedRequest;

    public final ResultUtils result;

    public final ScaleSettings settings;

    public final ScalePanel panel;

    public final int scale;

    public WindowsScaleResultRunnable(Game game, ConnectionInfo expectedRequest, ResultUtils result, ScaleSettings settings, ScalePanel panel, int scale) {
        this.game = game;
        this.expectedRequest = expectedRequest;
        this.result = result;
        this.settings = settings;
        this.panel = panel;
        this.scale = scale;
    }

    @Override
    public final void run() {
        // A result is dropped without any update in three cases: its request is no longer active,
        // it was replaced by another request (checked by identity), or the activity is finishing
        // or destroyed.
        if (this.game.scaleRequestActive && this.game.activeScaleRequest == this.expectedRequest && !this.game.isFinishing() && !this.game.isDestroyed()) {
            Object value = this.result.value;
            // exceptionOrNull separates a failure, held as a Throwable in value, from a successful
            // ScaleResult.
            Throwable e = ResultUtils.exceptionOrNull(value);
            if (e == null) {
                ScaleResult scaleResult = (ScaleResult) value;
                ScaleSettings scaleSettings = this.settings;
                Collection resultScales = (Collection) scaleResult.scales;
                // An empty scale list in the result keeps the old list, and a null scale keeps the
                // old selection. Every other setting is copied unchanged.
                List scales = (List) (resultScales.isEmpty() ? scaleSettings.scales : resultScales);
                this.game.updateScaleSettings(this.expectedRequest, this.panel, new ScaleSettings(
                        (scaleResult.scale != null) ? scaleResult.scale : scaleSettings.scale,
                        scaleSettings.defaultScale,
                        scaleSettings.key,
                        scaleSettings.title,
                        scaleSettings.subtitle,
                        scales,
                        scaleSettings.enabled,
                        scaleSettings.visible));
                // The toast shows the requested scale and says "applied" or "accepted" depending
                // on the result's applied flag.
                Toast.makeText(this.game, scaleResult.applied ? this.game
                        .getString(R.string.ssk_windows_scale_applied, new Object[]{Integer.valueOf(this.scale)}) : this.game
                        .getString(R.string.ssk_windows_scale_accepted, new Object[]{Integer.valueOf(this.scale)}), Toast.LENGTH_SHORT).show();
            } else {
                AppLogger.logger.warning(DensityConversions.concat("Windows quality-panel scale change failed: ", e.getMessage()));
                this.game.updateScaleSettings(
                        this.expectedRequest, this.panel, this.settings);
                String str = e.getMessage();
                // A null exception message is replaced, so the toast always has text.
                if (str == null)
                    str = "Unknown error";
                Toast.makeText(this.game, this.game.getString(R.string.ssk_windows_scale_failed, new Object[]{str}), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
