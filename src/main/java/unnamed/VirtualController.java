package unnamed;

/** A controller the app drives itself (a USB driver's pad): its number on the host and what takes its rumble. */
public final class VirtualController {
    public interface RumbleTarget {
        void rumble(short lowFreqMotor, short highFreqMotor);
    }

    public final short controllerId;
    public final RumbleTarget rumbleTarget;

    public VirtualController(short controllerId, RumbleTarget rumbleTarget) {
        this.controllerId = controllerId;
        this.rumbleTarget = rumbleTarget;
    }
}
