package unnamed;

import com.limelight.nvstream.jni.MoonBridge;

/** What every controller of a stream session shares: its number on the host and the mouse-emulation timer. */
public abstract class ControllerContext {
    public final StreamSession session;
    /** The controller number the host knows this controller by (arrival, rumble, battery). */
    public short controllerId;
    public boolean reportsBattery;
    public boolean timerActive;
    /** Pointer motion per tick while the controller emulates a mouse. */
    public short mouseDeltaX;
    public short mouseDeltaY;
    /** While mouse emulation is active, moves the host's pointer every 50 ms by the pending delta. */
    public final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing timerActive ends the loop, because the runnable then stops posting itself.
            if (!timerActive) {
                return;
            }
            // A zero delta sends nothing, but the timer keeps ticking.
            if (mouseDeltaX != 0 || mouseDeltaY != 0) {
                MoonBridge.sendMouseMove(mouseDeltaX, mouseDeltaY);
            }
            // Reposts itself every 50 ms while active; posting it a second time starts a second
            // chain of ticks.
            session.timerHandler.postDelayed(this, 50);
        }
    };

    protected ControllerContext(StreamSession session) {
        this.session = session;
    }

    /** Reports the controller and what it can do to the host. */
    public abstract void sendArrivalEvent();
}
