/*
 * Reacts to a dialog being cancelled with one of three actions chosen by _switch: finish the
 * activity held in an ActivityHolder, cancel an HTTP authentication request, or cancel an SSL
 * error so the page load does not proceed.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;

import com.limelight.SunshineWebUiActivity;

public final class CancelListener implements DialogInterface.OnCancelListener {
    /**
     * Its runtime type must match the cast used by the chosen case, or onCancel throws
     * ClassCastException.
     */
    public final Object target;
    public final int _switch;

    public CancelListener(int _switch, Object target) {
        this._switch = _switch;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this._switch) {
            case 0: {
                ((ActivityHolder)this.target).activity.finish();
                break;
            }
            case 1: {
                HttpAuthHandler authHandler = (HttpAuthHandler)this.target;
                int n = SunshineWebUiActivity.STABLE;
                authHandler.cancel();
                break;
            }
            default: {
                SslErrorHandler sslHandler = (SslErrorHandler)this.target;
                sslHandler.cancel();
            }
        }
    }
}
