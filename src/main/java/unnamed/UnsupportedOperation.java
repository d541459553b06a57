package unnamed;

import android.hardware.lights.Light;

public final class UnsupportedOperation {
    private UnsupportedOperation() {
    }

    public static void raise() {
        throw new UnsupportedOperationException();
    }

    public static void fail(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static Light asLight(Object light) {
        return (Light) light;
    }
}
