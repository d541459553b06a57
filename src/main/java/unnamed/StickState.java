package unnamed;

/** The virtual gamepad state the on-screen controls send: buttons, triggers and both sticks. */
public final class StickState {
    public int buttons;
    public byte flags;
    public byte leftTrigger;
    public byte rightTrigger;
    /**
     * The sticks are signed 16-bit values; nothing here bounds what is stored.
     */
    public short leftX;
    public short leftY;
    public short rightX;
    public short rightY;
}
