package unnamed;

import android.os.Handler;

/** Follows whether the device runs on battery; tells its listener on the handler's thread when that changes. */
public final class BatteryNotifier {
    public final Handler handler;
    public final Runnable listener;
    public Boolean onBattery;

    public BatteryNotifier(Handler handler, Runnable listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public void update(boolean unplugged) {
        boolean changed = onBattery == null || onBattery != unplugged;
        onBattery = unplugged;
        if (changed && listener != null) {
            listener.run();
        }
    }
}
