/*
 * Packs one small action and its target into a ValueSupplier2: getValue casts payload to the type
 * that kind expects and runs the matching branch, so a payload of another type fails there with
 * ClassCastException. Most branches act on the payload and return Unit.INSTANCE, while others
 * return a value: a themed drawable, a session config, a list, a SharedPreferences object or the
 * payload itself. Any kind outside 0 to 13 reaches the default branch, which expects
 * StreamSettings.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Surface;

import androidx.activity.ComponentActivity;

import com.limelight.AppView;
import com.limelight.Game;
import com.limelight.framegen.FramegenInterceptor;
import com.limelight.preferences.StreamSettings;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class SwitchTask implements ValueSupplier2 {
    public final int kind;
    public final Object payload;

    public SwitchTask(int method, Object object) {
        this.kind = method;
        this.payload = object;
    }

    @Override
    public final Object getValue() {
        Unit unit = Unit.INSTANCE;

        Object payload = this.payload;
        switch (kind) {
            case 0:
                ((AppView) payload).refreshList();
                return unit;
            // This branch returns null, not Unit.INSTANCE, after reportFullyDrawn.
            case 1:
                ((ComponentActivity) payload).reportFullyDrawn();
                return null;
            // The fill keeps the low 24 bits of accent and takes its top byte from MathUtils.clamp
            // of 34 in the cyber theme or 20 otherwise; the stroke does the same with
            // getAccentColor and 138. For accent 0xFF3366CC outside the cyber theme the color part
            // is 0x3366CC and the alpha input is 20. The last arguments give stroke width 1, 6 for
            // the cyber cut-corner shape and 22 as the corner radius otherwise, each multiplied by
            // scale.
            case 2:
                ThemeDrawables themeDrawables = (ThemeDrawables) payload;
                ThemeColors themeColors = themeDrawables.theme;
                int i = themeColors.accent;
                int i2 = themeColors.isCyber() ? 34 : 20;
                return themeDrawables.buildRoundedDrawable((i & 0xffffff) | (MathUtils.clamp(i2, 0, 255) << 24), (themeDrawables.getAccentColor() & 0xffffff) | (MathUtils.clamp(138, 0, 255) << 24), 1.0f, 6.0f, 22.0f);
            case 3:
                Dialog dialog = (Dialog) ((DialogHolder) payload).dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return unit;
            // The state field is replaced before refresh runs, so refresh sees the copy made with
            // the inverted enabled flag.
            case 4:
                BackgroundToggle backgroundFactory = (BackgroundToggle) payload;
                BackgroundState state = backgroundFactory.state;
                backgroundFactory.state = BackgroundState.copy(state, null, null, null, !state.enabled, 7);
                backgroundFactory.refresh();
                return unit;
            case 5:
                return ((Game) ((GameHolder) payload).payload).sessionConfig;
            case 6:
                Surface surface = (Surface) payload;
                FramegenInterceptor.Companion.getClass();
                FramegenConfig.setOutputSurface(surface);
                return unit;
            case 7:
                return ((ConnectionInfo) payload).getValue();
            case 8:
                Dialog alertDialog = (AlertDialog) ((OptionHolder) payload).value;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                return unit;
            case 9:
                try {
                    return (List) ((ValueSupplier2) payload).getValue();
                } catch (Exception e) {
                    // The supplier may throw this checked exception without declaring it.
                    if (e instanceof SSLPeerUnverifiedException) {
                        // An unverified peer gives the empty list in place of an exception; every other
                        // exception is thrown on.
                        return EmptyList.INSTANCE;
                    }
                    throw e;
                }
            case 10:
                // The unchecked cast does not inspect the list's element types.
                return (List) payload;
            case 11:
                Http2Session connection = (Http2Session) payload;
                try {
                    // An IOException here makes the connection close with PROTOCOL_ERROR for both
                    // codes.
                    connection.writer.ping(false, 2, 0);
                } catch (IOException e) {
                    StreamErrorCode errorCode = StreamErrorCode.PROTOCOL_ERROR;
                    connection.close(errorCode, errorCode, e);
                }
                return unit;
            // Opens the performance_overlay preferences file in MODE_PRIVATE through the payload's
            // context.
            case 12:
                return ((OverlaySettings) payload).context.getSharedPreferences("performance_overlay", Context.MODE_PRIVATE);
            case 13:
                return payload;
            default:
                ((StreamSettings) payload).reloadSettings();
                return unit;
        }
    }
}
