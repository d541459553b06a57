package unnamed;

import android.content.DialogInterface;

/** Clears the payload's dialog when that same dialog is dismissed (kind tells exit from terminate). */
public final class StreamDismissListener implements DialogInterface.OnDismissListener {
    public final StreamPayload payload;
    public final Object dialog;
    public final int kind;

    public StreamDismissListener(StreamPayload payload, Object dialog, int kind) {
        this.payload = payload;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dismissed) {
        // The check is by reference: if a newer dialog has since replaced this one in the payload,
        // the newer one stays.
        if (payload.dialog == dialog) {
            payload.dialog = null;
        }
    }
}
