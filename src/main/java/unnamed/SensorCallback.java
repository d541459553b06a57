package unnamed;

/** Posted work of a receiver; kind 3 hands a battery receiver's unplugged state to its BatteryNotifier. */
public final class SensorCallback implements Runnable {
    public final int kind;
    public final Object owner;
    public final boolean value;

    public SensorCallback(int kind, Object owner, boolean value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        // Only kind 3 acts. It requires owner to be a ServiceReceiver whose target is a
        // BatteryNotifier, or the casts throw.
        if (kind == 3) {
            ((BatteryNotifier) ((ServiceReceiver) owner).target).update(value);
        }
    }
}
