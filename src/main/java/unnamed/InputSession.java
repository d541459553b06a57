package unnamed;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.util.ArrayList;

/** An overlay input session: its elements, and the sink that takes its keys to the stream. */
public final class InputSession {
    public final Context context;
    public final ArrayList elements = new ArrayList();
    public final InputFeedback sink;

    public InputSession(Context context, InputFeedback sink) {
        this.context = context;
        this.sink = sink;
    }

    public boolean sendKey(boolean down, short keyCode) {
        return sink.dispatchKeyToGame(down, keyCode);
    }

    /** Vibrates for durationMs at the stronger motor's strength (0..65535). */
    public void rumble(short lowFreqMotor, short highFreqMotor, int durationMs) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The masks read the shorts as unsigned 0..65535, so 0xFFFF counts as full, not -1; the
        // shift maps to 0..255, so 0xFFFF gives 255 and 0x00FF gives 0.
        int strength = Math.max(lowFreqMotor & 0xffff, highFreqMotor & 0xffff) >> 8;
        // A zero strength or a non-positive duration would be rejected by createOneShot, so these
        // cases return without vibrating.
        if (vibrator == null || !vibrator.hasVibrator() || strength == 0 || durationMs <= 0) {
            return;
        }
        // The clamp keeps the amplitude in the 1..255 range that createOneShot accepts.
        vibrator.vibrate(VibrationEffect.createOneShot(durationMs, Math.max(1, Math.min(255, strength))));
    }
}
