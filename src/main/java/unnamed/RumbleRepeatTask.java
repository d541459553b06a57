package unnamed;

import android.os.RemoteException;

import java.util.TimerTask;

/** Repeats a rumble request to the NVIDIA controller service, which stops a motor unless it is asked again. */
public final class RumbleRepeatTask extends TimerTask {
    public final ControllerRegistry registry;
    public final String deviceKey;
    public final short lowFreqMotor;
    public final short highFreqMotor;

    public RumbleRepeatTask(ControllerRegistry registry, String deviceKey, short lowFreqMotor, short highFreqMotor) {
        this.registry = registry;
        this.deviceKey = deviceKey;
        this.lowFreqMotor = lowFreqMotor;
        this.highFreqMotor = highFreqMotor;
    }

    @Override
    public void run() {
        // With no service there is nothing to renew, so the task cancels itself and its timer
        // never runs it again.
        DismissRequest service = (DismissRequest) registry.manager;
        if (service == null) {
            cancel();
            return;
        }
        try {
            // A false answer or a remote failure also cancels the repeats, so the motors are left
            // to stop on their own.
            if (!service.rumble(deviceKey, lowFreqMotor, highFreqMotor)) {
                cancel();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            cancel();
        }
    }
}
