package unnamed;

/** Releases a key combination in reverse order, clearing each key's modifier flag as it goes up. */
public final class SignalSender implements Runnable {
    public final byte flags;
    public final short[] keys;
    public final ConnectionInfo connection;

    public SignalSender(byte flags, short[] keys, ConnectionInfo connection) {
        this.flags = flags;
        this.keys = keys;
        this.connection = connection;
    }

    @Override
    public void run() {
        byte held = flags;
        for (int i = keys.length - 1; i >= 0; i--) {
            // Each key's own flag is cleared before its release is sent, so each event reports
            // only the keys still down.
            held &= (byte) ~KeyFlags.flagFor(keys[i]);
            connection.sendKeyEvent(keys[i], (byte) 4, held, (byte) 0);
        }
    }
}
