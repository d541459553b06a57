package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.limelight.nvstream.jni.MoonBridge;

/** Forwards a controller's accelerometer (m/s²) or gyroscope (converted to deg/s) readings to the host. */
public final class MotionSensorListener implements SensorEventListener {
    public static final byte MOTION_TYPE_ACCEL = 1;
    public static final byte MOTION_TYPE_GYRO = 2;

    public final ControllerHandler handler;
    public final byte motionType;

    public MotionSensorListener(ControllerHandler handler, byte motionType) {
        this.handler = handler;
        this.motionType = motionType;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Drops readings once the session is closing, as well as events with fewer than three
        // axes.
        if (handler.session.closing || event.values == null || event.values.length < 3) {
            return;
        }
        // Gyroscope rad/s becomes deg/s, so π rad/s is sent as 180; accelerometer values pass
        // through unchanged.
        float scale = motionType == MOTION_TYPE_GYRO ? (float) (180.0 / Math.PI) : 1.0f;
        // The controller id is cast to a byte, so only its low 8 bits are sent.
        MoonBridge.sendControllerMotionEvent((byte) handler.controllerId, motionType,
                event.values[0] * scale, event.values[1] * scale, event.values[2] * scale);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
