/*
 * Reports one Android input device to the streaming host as a controller and tears down its
 * per-device resources. sendArrivalEvent reads fields that must already be filled in (inputDevice,
 * axis indices, vibrator handles, sensorManager, the extra-button booleans). It folds them into a
 * controller type byte, a button-flag mask and a capability mask, passes these to
 * MoonBridge.sendControllerArrivalEvent, then posts arrivalRunnable on the session handler.
 * release undoes the side effects: it stops the session timer, cancels vibration, unregisters
 * motion listeners, closes the lights session and drops pending callbacks.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.lights.LightsManager;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.Toast;

import com.limelight.nvstream.jni.MoonBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

public final class ControllerHandler extends ControllerContext {
    public Vibrator vibrator;
    public VibratorManager vibratorManager;
    public boolean hasSpecialRumble;
    public boolean supportsPlayerLed;
    public short leftTriggerState;
    public short rightTriggerState;
    public short leftStickState;
    public short rightStickState;
    public SensorManager sensorManager;
    public MotionSensorListener accelerometerListener;
    public short accelerometerFlags;
    public MotionSensorListener gyroscopeListener;
    public short gyroscopeFlags;
    public InputDevice inputDevice;
    public float vibrationAmplitude;
    public int playerIndex;
    public LightsManager.LightsSession lightsSession;
    public long lastEventTime;
    public long lastStateChangeTime;
    public final DispatchRunnable vibrationStopRunnable;
    public final CallbackListener arrivalRunnable;
    public boolean isXboxController;
    public boolean isDualSense;
    public boolean hasHomeButton;
    public boolean hasShareButton;
    public boolean hasPaddles;
    public boolean hasLeftRightRumble;
    public boolean hasTriggerRumble;
    public boolean hasGyro;
    public boolean hasAccelerometer;
    public boolean hasBackButton;
    public boolean hasTouchpadButton;
    public boolean hasBattery;
    public boolean hasRumble;
    public boolean hasMotionSensors;
    public boolean hasTouchpad;
    public boolean hasLedControl;
    /**
     * An axis index of -1 means the device lacks that axis; sendArrivalEvent tests the trigger
     * indices against -1.
     */
    public int hatXAxis = -1;
    public int hatYAxis = -1;
    public int leftStickXAxis = -1;
    public int leftStickYAxis = -1;
    public int rightStickXAxis = -1;
    public int rightStickYAxis = -1;
    public int leftTriggerAxis = -1;
    public int rightTriggerAxis = -1;
    public InputDevice.MotionRange xAxisRange;
    public InputDevice.MotionRange yAxisRange;
    public InputDevice.MotionRange zAxisRange;
    public int deviceType;
    public boolean hasExtraButtons;
    public boolean hasExtraButtonFlag;
    public boolean hasAuxButtonFlag;
    public boolean hasMiscButtons;
    public boolean typeChangeToastShown;

    public ControllerHandler(StreamSession context) {
        super(context);
        // Posted on the session handler after each arrival event and removed again in release.
        arrivalRunnable = new CallbackListener(context, 9, this);
        vibrationStopRunnable = new DispatchRunnable(this, 26, context);
    }

    @Override
    public final void sendArrivalEvent() {
        byte controllerNumber;
        // Without a device there is nothing to describe, so no event is sent.
        if (inputDevice == null) {
            return;
        }
        // Three vendor IDs map straight to types 1, 2 and 3; any other vendor is classified by
        // MoonBridge.guessControllerType from its vendor and product ID.
        switch (inputDevice.getVendorId()) {
            case 0x45e:
                controllerNumber = 1;
                break;
            case 0x54c:
                controllerNumber = 2;
                break;
            case 0x57e:
                controllerNumber = 3;
                break;
            default:
                controllerNumber = MoonBridge.guessControllerType(
                        inputDevice.getVendorId(), inputDevice.getProductId());
        }
        int buttonFlags = 0;
        // Each key is a key code and each value the flag bits to add; hasKeys with one code
        // returns a one-element array, so index 0 holds that code's answer.
        final Iterator<Map.Entry<Integer, Integer>> buttonIterator = StreamSession.buttonKeyFlags.entrySet().iterator();
        while (buttonIterator.hasNext()) {
            final Map.Entry<Integer, Integer> buttonEntry = buttonIterator.next();
            if (inputDevice.hasKeys(buttonEntry.getKey())[0]) {
                buttonFlags |= buttonEntry.getValue();
            }
        }
        if (hasExtraButtonFlag) {
            buttonFlags |= 0xf0000;
        }
        if (hasAuxButtonFlag) {
            buttonFlags |= 0x200000;
        }
        // A hat X axis adds 0xc and a hat Y axis adds 3, so a device with both ends up with 0xf in
        // the low bits.
        if (InputUtils.getMotionRange(inputDevice, MotionEvent.AXIS_HAT_X) != null) {
            buttonFlags |= 0xc;
        }
        if (InputUtils.getMotionRange(inputDevice, MotionEvent.AXIS_HAT_Y) != null) {
            buttonFlags |= 3;
        }
        // Capability bits reported to the host along with the arrival event
        short capabilities = 0;
        // Rumble, reportsBattery and LED bits are only considered on Android 12 and later; 6
        // already includes bit 2, so special rumble needs no separate plain-rumble bit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (hasSpecialRumble) {
                capabilities |= 6;
            } else if (vibratorManager != null || vibrator != null) {
                capabilities |= 2;
            }
            if (reportsBattery) {
                capabilities |= 0x40;
            }
            // The LED bit needs Android 14 or later unless the type is 2; this test sees the type
            // before the sensor override below changes it.
            if (supportsPlayerLed && (
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ||
                            controllerNumber == 2)) {
                capabilities |= 0x80;
            }
        }
        if (leftTriggerAxis != -1 || rightTriggerAxis != -1) {
            capabilities |= 1;
        }
        // Sensors are looked up on this handler's own SensorManager, so a null manager yields
        // neither sensor bit.
        if (sensorManager != null) {
            if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
                capabilities |= 0x10;
            }
            if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
                capabilities |= 0x20;
            }
        }
        // After this step any handler with a sensorManager reports type 2, which also makes the
        // touchpad fallback below count a button under the pad.
        if (controllerNumber != 2 && sensorManager != null) {
            // Non-PlayStation controllers with sensors are reported as PlayStation controllers, the
            // type whose motion sensors the host uses
            final Context context = session.context;
            Toast.makeText(context,
                    context.getResources().getText(com.limelight.thor.cyberpalm.R.string.toast_controller_type_changed),
                    Toast.LENGTH_LONG).show();
            typeChangeToastShown = true;
            controllerNumber = 2;
        }
        // Bit 2 is also set here for a plain Vibrator on any Android version, outside the version
        // check above.
        if (vibrator != null) {
            capabilities |= 2;
        }
        // A registered device key sets 0x42, the union of 0x40 and 0x02, whatever the checks above
        // found.
        if (session.registry.getDeviceKey(inputDevice) != null) {
            capabilities |= 0x42;
        }
        boolean hasButtonUnderPad = false;
        if ((inputDevice.getSources() & InputDevice.SOURCE_TOUCHPAD) == InputDevice.SOURCE_TOUCHPAD) {
            capabilities |= 8;
            if ((inputDevice.getSources() & InputDevice.SOURCE_TOUCHPAD) == InputDevice.SOURCE_TOUCHPAD) {
                // On Android 8.0 and older the answer is read through reflection; any reflective
                // failure, and every newer version, falls back to treating type 2 as having the
                // button.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                    try {
                        final Method method = inputDevice.getClass().getMethod("hasButtonUnderPad");
                        final Object invoke = method.invoke(inputDevice);
                        hasButtonUnderPad = (Boolean) invoke;
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                        hasButtonUnderPad = controllerNumber == 2;
                    } catch (IllegalAccessException e2) {
                        e2.printStackTrace();
                        hasButtonUnderPad = controllerNumber == 2;
                    } catch (InvocationTargetException e3) {
                        e3.printStackTrace();
                        hasButtonUnderPad = controllerNumber == 2;
                    } catch (ClassCastException e4) {
                        e4.printStackTrace();
                        hasButtonUnderPad = controllerNumber == 2;
                    }
                } else {
                    hasButtonUnderPad = controllerNumber == 2;
                }
            }
            if (hasButtonUnderPad) {
                buttonFlags |= 0x100000;
            }
        }
        // controllerId is narrowed to a byte, so only its low eight bits reach the host.
        MoonBridge.sendControllerArrivalEvent(
                (byte) controllerId,
                session.getActiveGamepadMask(),
                controllerNumber,
                buttonFlags,
                capabilities
        );
        // Posted after the native call, so arrivalRunnable runs once the host already knows the
        // controller.
        session.handler.post(arrivalRunnable);
    }

    /**
     * Null checks let release run on a handler whose vibrator, sensors or lights were never set
     * up.
     */
    public final void release() {
        final Handler handler = session.handler;
        timerActive = false;
        session.timerHandler.removeCallbacks(timerRunnable);
        // On Android 12 and later the VibratorManager is cancelled when present; otherwise the
        // single Vibrator, if any.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && vibratorManager != null) {
            vibratorManager.cancel();
        } else {
            if (vibrator != null) {
                vibrator.cancel();
            }
        }
        // Drops a queued vibration stop so it cannot run after release.
        handler.removeCallbacks(vibrationStopRunnable);
        if (accelerometerListener != null && sensorManager != null) {
            sensorManager.unregisterListener(accelerometerListener);
        }
        if (gyroscopeListener != null && sensorManager != null) {
            sensorManager.unregisterListener(gyroscopeListener);
        }
        // LightsManager sessions exist only on Android 12 and later, hence the version check
        // before close.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (lightsSession != null) {
                lightsSession.close();
            }
        }
        // Removes an arrival callback still queued from sendArrivalEvent.
        handler.removeCallbacks(arrivalRunnable);
    }
}
