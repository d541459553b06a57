package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.lights.Light;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

/** The stream screen's controllers: the pads it reported to the host, their rumble, lights and battery. */
public final class StreamSession {
    /** Android key codes and the host's button flags they stand for. */
    public static final Map<Integer, Integer> buttonKeyFlags = new HashMap<>();
    /** How often a controller's battery is checked again after its arrival (ms). */
    public static final long BATTERY_RECHECK_MS = 120_000;

    static {
        buttonKeyFlags.put(KeyEvent.KEYCODE_DPAD_UP, 0x0001);
        buttonKeyFlags.put(KeyEvent.KEYCODE_DPAD_DOWN, 0x0002);
        buttonKeyFlags.put(KeyEvent.KEYCODE_DPAD_LEFT, 0x0004);
        buttonKeyFlags.put(KeyEvent.KEYCODE_DPAD_RIGHT, 0x0008);
        buttonKeyFlags.put(KeyEvent.KEYCODE_BUTTON_START, 0x0010);
        buttonKeyFlags.put(KeyEvent.KEYCODE_BUTTON_SELECT, 0x0020);
        // SELECT and BACK share 0x0020, so either key presses the same host button.
        buttonKeyFlags.put(KeyEvent.KEYCODE_BACK, 0x0020);
        buttonKeyFlags.put(KeyEvent.KEYCODE_BUTTON_THUMBL, 0x0040);
        buttonKeyFlags.put(KeyEvent.KEYCODE_BUTTON_THUMBR, 0x0080);
        buttonKeyFlags.put(KeyEvent.KEYCODE_BUTTON_L1, 0x0100);
        buttonKeyFlags.put(KeyEvent.KEYCODE_BUTTON_R1, 0x0200);
        buttonKeyFlags.put(KeyEvent.KEYCODE_BUTTON_MODE, 0x0400);
        buttonKeyFlags.put(KeyEvent.KEYCODE_BUTTON_A, 0x1000);
        buttonKeyFlags.put(KeyEvent.KEYCODE_BUTTON_B, 0x2000);
        buttonKeyFlags.put(KeyEvent.KEYCODE_BUTTON_X, 0x4000);
        buttonKeyFlags.put(KeyEvent.KEYCODE_BUTTON_Y, 0x8000);
        buttonKeyFlags.put(KeyEvent.KEYCODE_MEDIA_RECORD, 0x200000);
    }

    public final Context context;
    /** Runs the arrival follow-ups and battery checks. */
    public final Handler handler;
    /** Runs the controllers' mouse-emulation ticks on the main thread. */
    public final Handler timerHandler = new Handler(Looper.getMainLooper());
    public final StreamSettings2 settings;
    /** The NVIDIA controller service's view of the connected pads (rumble and battery for pads it owns). */
    public final ControllerRegistry registry;
    public final Vibrator phoneVibrator;
    /** Physical controllers by input device id. */
    public final SparseArray<ControllerHandler> controllers = new SparseArray<>();
    public final SparseArray<VirtualController> virtualControllers = new SparseArray<>();
    public final VibrationController feedback = new VibrationController(this);
    public boolean closing;

    public StreamSession(Context context, StreamSettings2 settings, ControllerRegistry registry, Handler handler) {
        this.context = context;
        this.settings = settings;
        this.registry = registry;
        this.handler = handler;
        this.phoneVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /** One bit per controller number in use, physical or virtual. */
    public short getActiveGamepadMask() {
        // For example, pads numbered 0 and 2 give 0b101, that is 5. The short cast keeps only the
        // low 16 bits.
        int mask = 0;
        for (int i = 0; i < controllers.size(); i++) {
            mask |= 1 << controllers.valueAt(i).controllerId;
        }
        for (int i = 0; i < virtualControllers.size(); i++) {
            mask |= 1 << virtualControllers.valueAt(i).controllerId;
        }
        return (short) mask;
    }

    /** After the arrival event: reports the battery, and checks it again every two minutes while the pad stays. */
    public void onControllerArrived(ControllerHandler controller) {
        // A pad that was removed, or a session that was closed, before this runs gets no battery
        // report and no recheck.
        if (closing || controllers.indexOfValue(controller) < 0) {
            return;
        }
        feedback.sendBatteryUpdate(controller);
        // The recheck is posted once here, 120000 ms later.
        handler.postDelayed(controller.arrivalRunnable, BATTERY_RECHECK_MS);
    }

    /** Takes a gamepad into the session under the lowest free controller number and reports it to the host. */
    public ControllerHandler addController(InputDevice device) {
        // A device already taken keeps its handler and its number.
        ControllerHandler existing = controllers.get(device.getId());
        if (existing != null) {
            return existing;
        }
        ControllerHandler c = new ControllerHandler(this);
        c.inputDevice = device;
        short mask = getActiveGamepadMask();
        short number = 0;
        // Picks the lowest free bit; for example, mask 0b1011 gives 2. If 0 to 14 are all taken,
        // 15 is used even when it is busy.
        while (number < 15 && (mask & (1 << number)) != 0) {
            number++;
        }
        c.controllerId = number;
        // The vibrator manager, battery, lights and sensors are queried only on Android 12 (S) and
        // up; older devices get only the plain vibrator and the triggers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vm = device.getVibratorManager();
            if (vm.getVibratorIds().length > 0) {
                c.vibratorManager = vm;
                c.hasSpecialRumble = VibrationController.supportsQuadMotors(vm);
            }
            c.reportsBattery = device.getBatteryState().isPresent();
            for (Light light : device.getLightsManager().getLights()) {
                if (light.hasRgbControl()) {
                    c.supportsPlayerLed = true;
                }
            }
            SensorManager sm = device.getSensorManager();
            if (sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null || sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
                c.sensorManager = sm;
            }
        }
        // The plain vibrator is used only when no vibrator manager was taken.
        if (c.vibratorManager == null && device.getVibrator().hasVibrator()) {
            c.vibrator = device.getVibrator();
        }
        // LTRIGGER is preferred and BRAKE is the fallback; when neither exists, the axis stays
        // unset. The right trigger does the same with RTRIGGER and GAS.
        if (InputUtils.getMotionRange(device, MotionEvent.AXIS_LTRIGGER) != null) {
            c.leftTriggerAxis = MotionEvent.AXIS_LTRIGGER;
        } else if (InputUtils.getMotionRange(device, MotionEvent.AXIS_BRAKE) != null) {
            c.leftTriggerAxis = MotionEvent.AXIS_BRAKE;
        }
        if (InputUtils.getMotionRange(device, MotionEvent.AXIS_RTRIGGER) != null) {
            c.rightTriggerAxis = MotionEvent.AXIS_RTRIGGER;
        } else if (InputUtils.getMotionRange(device, MotionEvent.AXIS_GAS) != null) {
            c.rightTriggerAxis = MotionEvent.AXIS_GAS;
        }
        // The pad is stored before the arrival event, so the mask and lookups already include it.
        controllers.put(device.getId(), c);
        c.sendArrivalEvent();
        return c;
    }

    /** The host asks for (rate > 0) or stops (rate 0) a pad's accelerometer (type 1) or gyroscope (type 2) reports. */
    public void setMotionEventState(short controllerNumber, byte motionType, short reportRateHz) {
        for (int i = 0; i < controllers.size(); i++) {
            ControllerHandler c = controllers.valueAt(i);
            // Every pad with this number is updated; pads without sensors are skipped.
            if (c.controllerId != controllerNumber || c.sensorManager == null) {
                continue;
            }
            boolean gyro = motionType == MotionSensorListener.MOTION_TYPE_GYRO;
            MotionSensorListener old = gyro ? c.gyroscopeListener : c.accelerometerListener;
            // The old listener is removed first, so a new rate never leaves two listeners running.
            if (old != null) {
                c.sensorManager.unregisterListener(old);
            }
            MotionSensorListener listener = null;
            Sensor sensor = c.sensorManager.getDefaultSensor(gyro ? Sensor.TYPE_GYROSCOPE : Sensor.TYPE_ACCELEROMETER);
            // A rate of 0 or less, or a missing sensor, leaves the listener null, which only stops
            // the reports.
            if (reportRateHz > 0 && sensor != null) {
                listener = new MotionSensorListener(c, motionType);
                // The period is in microseconds; for example, 100 Hz gives 10000.
                c.sensorManager.registerListener(listener, sensor, 1_000_000 / reportRateHz);
            }
            if (gyro) {
                c.gyroscopeListener = listener;
                // The requested rate is kept even when no listener was registered.
                c.gyroscopeFlags = reportRateHz;
            } else {
                c.accelerometerListener = listener;
                c.accelerometerFlags = reportRateHz;
            }
        }
    }

    /** The pad went away: its rumble, sensors, lights and timers stop. */
    public void removeController(int deviceId) {
        ControllerHandler c = controllers.get(deviceId);
        if (c != null) {
            // The pad is removed from the map before release, so its number is free in the mask.
            controllers.remove(deviceId);
            c.release();
        }
    }

    /** The stream ends: every controller is released and later host requests are ignored. */
    public void close() {
        // This is set first, so arrival follow-ups still queued return early.
        closing = true;
        for (int i = 0; i < controllers.size(); i++) {
            controllers.valueAt(i).release();
        }
        controllers.clear();
        // Virtual controllers are dropped without a release call.
        virtualControllers.clear();
    }
}
