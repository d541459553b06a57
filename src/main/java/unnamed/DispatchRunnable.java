package unnamed;

import android.os.Build;

import com.limelight.preferences.AddComputerManually;

/** Runnables merged behind kind: 0 runs AddComputerManually's add worker, 26 stops a controller's rumble. */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object extra;

    public DispatchRunnable(Object target, int kind) {
        this(target, kind, null);
    }

    public DispatchRunnable(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((AddComputerManually) target).addWorker();
                break;
            case 26: {
                ControllerHandler handler = (ControllerHandler) target;
                // VibratorManager exists from API 31 (S). Older devices, or a missing manager,
                // fall back to the single vibrator.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && handler.vibratorManager != null) {
                    handler.vibratorManager.cancel();
                } else if (handler.vibrator != null) {
                    handler.vibrator.cancel();
                }
                break;
            }
            default:
                // A kind with no case here throws, so every new kind needs its own branch.
                throw new IllegalStateException("Unknown DispatchRunnable kind " + kind);
        }
    }
}
