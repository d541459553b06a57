/*
 * Forwards every autofocus completion to the host's handler as a PostedAction with code 7,
 * ignoring the success flag and camera.
 */
package unnamed;

import android.hardware.Camera;

/**
 * An implementation of the {@link Camera.AutoFocusCallback} interface.
 */
public final class AutoFocusListener implements Camera.AutoFocusCallback {
    public final CameraHost host;

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        host.handler.post(new PostedAction(7, this));
    }

    public AutoFocusListener(CameraHost host) {
        this.host = host;
    }
}
