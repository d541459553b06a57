/*
 * Carries rumble, light-colour and battery events between a streaming session's controllers and
 * the device. For each matching controller, rumble uses a multi-motor VibratorManager, a remote
 * manager keyed by device with a repeat timer, a single Vibrator, or a virtual controller's
 * target. For controller 0 it can also fall back to the phone's vibrator. setLightColor paints RGB
 * lights on API 31 and later, and sendBatteryUpdate reports battery changes through MoonBridge.
 * All state lives on the owning StreamSession and its controller handlers, and rumble and
 * setLightColor do nothing once the session is closing.
 */
package unnamed;

import android.hardware.BatteryState;
import android.hardware.lights.Light;
import android.hardware.lights.LightState;
import android.hardware.lights.LightsManager;
import android.hardware.lights.LightsRequest;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.CombinedVibration;
import android.os.RemoteException;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.SparseArray;
import android.view.InputDevice;

import com.limelight.nvstream.jni.MoonBridge;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Timer;

public final class VibrationController {
    public final StreamSession owner;

    public VibrationController(StreamSession owner) { this.owner = owner; }

    /**
     * True only for exactly two vibrators that all have amplitude control; a count of one or
     * three, or a motor without amplitude control, gives false.
     */
    public static boolean supportsDualMotors(VibratorManager vm) {
        int[] ids = vm.getVibratorIds();
        if (ids.length != 2) return false;
        for (int id : ids) if (!vm.getVibrator(id).hasAmplitudeControl()) return false;
        return true;
    }

    /**
     * Same test as supportsDualMotors, but for exactly four vibrators.
     */
    public static boolean supportsQuadMotors(VibratorManager vm) {
        int[] ids = vm.getVibratorIds();
        if (ids.length != 4) return false;
        for (int id : ids) if (!vm.getVibrator(id).hasAmplitudeControl()) return false;
        return true;
    }

    /**
     * Each 16-bit value keeps only its high byte as a 0-255 amplitude, so 0x8000 becomes 128 and
     * 0x00FF becomes 0. When all four amplitudes are 0, the manager is cancelled instead.
     */
    public static void rumbleFourMotors(VibratorManager vm, short leftFront, short leftRear, short rightFront, short rightRear) {
        int intLeft      = (leftFront  >> 8) & 0xFF;
        int intLeftTrig  = (leftRear   >> 8) & 0xFF;
        int intRight     = (rightFront >> 8) & 0xFF;
        int intRightTrig = (rightRear  >> 8) & 0xFF;

        if (intLeft == 0 && intLeftTrig == 0 && intRight == 0 && intRightTrig == 0) {
            vm.cancel();
        } else {
            int[] vibratorIds = vm.getVibratorIds();
            // Amplitudes are matched to vibrator ids by position, in the order leftRear,
            // leftFront, rightFront, rightRear. Zero amplitudes are left out, so those motors stay
            // idle.
            int[] motorIntensities = {intLeftTrig, intLeft, intRight, intRightTrig};
            CombinedVibration.ParallelCombination combo = CombinedVibration.startParallel();
            for (int i = 0, idsLength = vibratorIds.length; i < idsLength; i++) {
                int id = vibratorIds[i], intensity = motorIntensities[i];
                // Each one-shot lasts up to 60 seconds, so a motor keeps running until a later
                // call cancels or replaces it.
                if (intensity != 0) combo.addVibrator(id, VibrationEffect.createOneShot(60000, intensity));
            }

            VibrationAttributes.Builder attrs = new VibrationAttributes.Builder();
            // The media usage is set only on API 33 and later; earlier releases build the
            // attributes with no usage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                attrs.setUsage(VibrationAttributes.USAGE_MEDIA);
            }

            vm.vibrate(combo.combine(), attrs.build());
        }
    }

    /**
     * Blends both motors into one 0-255 level: 0.80 of the low byte plus 0.33 of the high byte,
     * capped at 255. Low 0x8000 with high 0 gives 102, and both at 0xFF00 give 288, capped to 255.
     * A level of zero cancels the vibrator.
     */
    public static void rumbleSingleMotor(Vibrator device, short lowFreqMotor, short highFreqMotor) {
        int lowFreqIntensity = Math.min(255, (int)((0.80 * ((lowFreqMotor >> 8) & 0xff)) + (0.33 * ((highFreqMotor >> 8) & 0xff))));

        if (lowFreqIntensity == 0) {
            device.cancel();
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && device.hasAmplitudeControl()) {
            VibrationEffect simple = VibrationEffect.createOneShot(60000, lowFreqIntensity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                VibrationAttributes attrs = new VibrationAttributes.Builder()
                        .setUsage(VibrationAttributes.USAGE_MEDIA)
                        .build();
                device.vibrate(simple, attrs);
            } else {
                AudioAttributes audioAttrs = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .build();
                device.vibrate(simple, audioAttrs);
            }
        } else {
            // Without amplitude control, the level becomes a duty cycle over a 20 ms period: 102
            // gives onTime 8 and offTime 12, and 255 gives 20 and 0.
            int vibrationLength = 20;

            int onTime = (int) (vibrationLength * (lowFreqIntensity / 255.0));
            int offTime = vibrationLength - onTime;

            // The leading 0 is the start delay. Repeat index 0 loops the on/off pair until the
            // vibrator is cancelled.
            long[] timings = new long[]{0, onTime, offTime};

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                VibrationAttributes attrs = new VibrationAttributes.Builder()
                        .setUsage(VibrationAttributes.USAGE_MEDIA)
                        .build();
                device.vibrate(VibrationEffect.createWaveform(timings, 0),
                        attrs);
            } else {
                AudioAttributes attrs = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .build();

                // Without VibrationAttributes, use the deprecated vibrate() overload
                device.vibrate(timings,
                        0,
                        attrs);
            }
        }
    }

    /**
     * Applies one rumble request to every controller handler and virtual controller with this id;
     * more than one may match, and each one is driven. deviceExists records any match and
     * rumbledDevice records any that vibrated, and together they decide the phone fallback at the
     * end.
     */
    public void rumble(
            short controllerId,
            short lowFreqMotor,
            short highFreqMotor
    ) {
        Vibrator deviceVibrator = owner.phoneVibrator;
        SparseArray<VirtualController> virtualControllers = owner.virtualControllers;
        SparseArray<ControllerHandler> controllers = owner.controllers;
        StreamSettings2 prefConfig = owner.settings;
        if (owner.closing) return;

        boolean deviceExists = false;
        boolean rumbledDevice = false;

        int sdk31 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? 31 : 0;
        for (int i = 0, controllersSize = controllers.size(); i < controllersSize; i++) {
            ControllerHandler c = controllers.valueAt(i);
            if (c.controllerId == controllerId) {
                deviceExists = true;
                // Stored on the handler so the single-Vibrator fallback below reads these values
                // back.
                c.leftTriggerState = lowFreqMotor;
                c.rightTriggerState = highFreqMotor;

                if (sdk31 != 0 && c.vibratorManager != null) {
                    rumbledDevice = true;
                    if (c.hasSpecialRumble) {
                        // Low and high become leftFront and leftRear, and the handler's two stick
                        // states fill rightFront and rightRear.
                        rumbleFourMotors(c.vibratorManager, lowFreqMotor, highFreqMotor, c.leftStickState, c.rightStickState);
                    }
                    else {
                        int intLowFreq  = (lowFreqMotor  >> 8) & 0xFF;
                        int intHighFreq = (highFreqMotor >> 8) & 0xFF;

                        if (intLowFreq == 0 && intHighFreq == 0) {
                            c.vibratorManager.cancel();
                        } else {
                            int[] vibratorIds = c.vibratorManager.getVibratorIds();
                            // The high-frequency amplitude goes to the first vibrator id and the
                            // low-frequency one to the second, using the same high-byte scaling as
                            // rumbleFourMotors.
                            int[] motorIntensities = {intHighFreq, intLowFreq};
                            CombinedVibration.ParallelCombination combo = CombinedVibration.startParallel();
                            for (int i3 = 0, idsLength2 = vibratorIds.length; i3 < idsLength2; i3++) {
                                int id2 = vibratorIds[i3], intensity2 = motorIntensities[i3];
                                if (intensity2 != 0) combo.addVibrator(id2, VibrationEffect.createOneShot(60000, intensity2));
                            }

                            VibrationAttributes.Builder attrs2 = new VibrationAttributes.Builder();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                attrs2.setUsage(VibrationAttributes.USAGE_MEDIA);
                            }

                            c.vibratorManager.vibrate(combo.combine(), attrs2.build());
                        }
                    }
                } else {
                    // Without a usable VibratorManager, the request goes to the registry's manager
                    // under the device's key, with repeat timers kept per key.
                    ConcurrentHashMap rumbleTimers = (ConcurrentHashMap) owner.registry.timersByName;
                    String deviceKey = owner.registry.getDeviceKey(c.inputDevice);
                    if (deviceKey != null) {
                        try {
                            // Any earlier repeat timer for this device is cancelled first, so at
                            // most one keeps re-sending, and a zero request leaves none running.
                            Timer oldTimer = (Timer) rumbleTimers.remove(deviceKey);
                            if (oldTimer != null) {
                                oldTimer.cancel();
                            }
                            if (((DismissRequest) owner.registry.manager).rumble(deviceKey, lowFreqMotor, highFreqMotor)) {
                                rumbledDevice = true;
                                if (lowFreqMotor != 0 || highFreqMotor != 0) {
                                    // Repeat the request every 500 ms while a motor is on
                                    Timer timer = new Timer(true);
                                    rumbleTimers.put(deviceKey, timer);
                                    timer.schedule(new RumbleRepeatTask(owner.registry, deviceKey, lowFreqMotor, highFreqMotor), 500L, 500L);
                                }
                                // A handled remote request skips the local Vibrator. A false
                                // result, a RemoteException or a missing device key falls through
                                // to that Vibrator instead.
                                continue;
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    if (c.vibrator != null) {
                        rumbledDevice = true;
                        rumbleSingleMotor(c.vibrator, c.leftTriggerState, c.rightTriggerState);
                    }
                }
            }
        }
        for (int i = 0, virtualControllersSize = virtualControllers.size(); i < virtualControllersSize; i++) {
            VirtualController vc = virtualControllers.valueAt(i);
            if (vc.controllerId == controllerId) {
                deviceExists = true;
                // Virtual controllers always count as rumbled, which rules out the
                // vibration-strength fallback below.
                rumbledDevice = true;
                vc.rumbleTarget.rumble(lowFreqMotor, highFreqMotor);
            }
        }
        // Only controller 0 can use the phone vibrator. That happens either when nothing matched
        // and the three settings flags hold as tested, or when something matched but nothing
        // vibrated and enableGyro is set.
        if (controllerId == 0) {
            if (!deviceExists && prefConfig.enableOnScreenControls && !prefConfig.enableFpsOverride && prefConfig.enableScreenRecording) {
                rumbleSingleMotor(deviceVibrator, lowFreqMotor, highFreqMotor);
            } else if (deviceExists && !rumbledDevice && prefConfig.enableGyro) {
                int buf = prefConfig.vibrationStrength;
                // Scales the unsigned value by vibrationStrength percent, caps it at 65534, then
                // narrows it to short. For 0x8000 at 50 this gives 16384. At 200 it gives 65536,
                // which caps to 65534 and is stored as -2; its high byte 0xFF reads as 255 in
                // rumbleSingleMotor.
                lowFreqMotor = (short) Math.min((lowFreqMotor & 0xFFFF) * buf / 100, Short.MAX_VALUE * 2);
                highFreqMotor = (short) Math.min((highFreqMotor & 0xFFFF) * buf / 100, Short.MAX_VALUE * 2);
                rumbleSingleMotor(deviceVibrator, lowFreqMotor, highFreqMotor);
            }
        }
    }

    /**
     * Gives every RGB-capable light of each matching handler that supports a player LED one opaque
     * colour. Runs only on API 31 and later, and not once the session is closing.
     */
    public void setLightColor(
            short controllerId,
            byte r, byte g, byte b
    ) {
        SparseArray<ControllerHandler> controllers = owner.controllers;
        if (owner.closing || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return;

        for (int i = 0, controllersSize = controllers.size(); i < controllersSize; i++) {
            ControllerHandler c = controllers.valueAt(i);
            if (c.controllerId == controllerId && c.supportsPlayerLed) {
                // The lights session is opened once per handler and kept on it for later colour
                // changes.
                if (c.lightsSession == null) {
                    c.lightsSession = c.inputDevice.getLightsManager().openSession();
                }
                // Each byte is masked after shifting, so a negative byte such as (byte) 0xFF adds
                // 0xFF rather than sign-extended bits; r = -1, g = 0, b = 0 gives 0xFFFF0000.
                LightState lightState = new LightState.Builder().setColor(0xff000000 | ((r << 16) & 0x00ff0000) | ((g << 8) & 0x0000ff00) | ((b << 0) & 0x000000ff)).build();
                LightsRequest.Builder set = new LightsRequest.Builder();
                InputDevice device = c.inputDevice;
                for (Object elem : device.getLightsManager().getLights()) {
                    Light light = UnsupportedOperation.asLight(elem);
                    if (light.hasRgbControl()) {
                        set.addLight(light, lightState);
                    }
                }
                LightsManager.LightsSession session = c.lightsSession;
                session.requestLights(set.build());
            }
        }
    }

    /**
     * Reads a controller's battery status and charge fraction. On API 31 and later with a battery
     * present these come from the platform; otherwise they come from the registry's manager. A
     * MoonBridge event is sent only when either value differs from the values cached on the
     * handler.
     */
    public void sendBatteryUpdate(ControllerHandler c) {
        StreamSession s = this.owner;
        int detectedBatteryState;
        float detectedBatteryPercentage;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && c.inputDevice.getBatteryState().isPresent()) {
            detectedBatteryState = c.inputDevice.getBatteryState().getStatus();
            detectedBatteryPercentage = c.inputDevice.getBatteryState().getCapacity();
        } else {
            // Without a device key there is no source, so nothing is sent or cached.
            if (s.registry.getDeviceKey(c.inputDevice) == null) return;
            int i = -1;
            try {
                String deviceKey = s.registry.getDeviceKey(c.inputDevice);
                if (deviceKey != null) {
                    i = ((DismissRequest) s.registry.manager).getBatteryLevel(deviceKey);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // A negative level, including the -1 kept after a RemoteException, becomes NaN;
            // otherwise the percent becomes a 0-1 fraction, so 80 gives 0.8.
            if (i < 0) {
                detectedBatteryPercentage = Float.NaN;
            } else {
                detectedBatteryPercentage = i / 100.0F;
            }

            // Charge and power states stay at 1 when the remote call fails.
            int status = 1;
            try {
                String deviceKey = s.registry.getDeviceKey(c.inputDevice);
                if (deviceKey != null) {
                    status = ((DismissRequest) s.registry.manager).getChargeState(deviceKey);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            int status2 = 1;
            try {
                String deviceKey = s.registry.getDeviceKey(c.inputDevice);
                if (deviceKey != null) {
                    status2 = ((DismissRequest) s.registry.manager).getPowerState(deviceKey);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // Folds both states and the level into the BatteryState codes used below. Charge state
            // 2 or 4 gives 5 at 100 percent, otherwise 4 if the power state is 2, otherwise 2.
            // Charge state 3 gives 2 when the power state is 3, otherwise 3. Any other charge
            // state gives 5 at 100 percent, then 3 or 2 for power state 2 or 3, and 1 otherwise.
            detectedBatteryState = switch (status) {
                case 2, 4 -> i == 100 ? 5 : status2 == 2 ? 4 : 2;
                case 3 -> status2 == 3 ? 2 : 3;
                default -> i == 100 ? 5 : status2 == 2 ? 3 : status2 == 3 ? 2 : 1;
            };
        }

        // The last sent fraction and status are cached in vibrationAmplitude and playerIndex, and
        // a report goes out only when either one changed.
        float lastPercentage = c.vibrationAmplitude;
        // NaN percentages count as equal to each other
        boolean samePercentage = !Float.isNaN(detectedBatteryPercentage) && !Float.isNaN(lastPercentage)
                ? detectedBatteryPercentage == lastPercentage
                : Float.isNaN(detectedBatteryPercentage) == Float.isNaN(lastPercentage);
        if (detectedBatteryState != c.playerIndex || !samePercentage) {

            byte moonBridgeBatteryState;
            switch (detectedBatteryState) {
                case BatteryState.STATUS_CHARGING -> moonBridgeBatteryState = 3;
                case BatteryState.STATUS_DISCHARGING -> moonBridgeBatteryState = 2;
                case BatteryState.STATUS_NOT_CHARGING -> moonBridgeBatteryState = 4;
                case BatteryState.STATUS_FULL -> moonBridgeBatteryState = 5;
                case BatteryState.STATUS_UNKNOWN -> moonBridgeBatteryState = 0;
                // Any other status code returns without sending or updating the cache.
                default -> {
                    return;
                }
            }

            // NaN is sent as -1; otherwise the fraction becomes a percent, so 0.75 gives 75.
            byte moonBridgeBatteryPercentage = Float.isNaN(detectedBatteryPercentage) ? (byte) -1 : (byte) (100 * detectedBatteryPercentage);
            MoonBridge.sendControllerBatteryEvent((byte) c.controllerId,
                    moonBridgeBatteryState,
                    moonBridgeBatteryPercentage);

            // The cache is updated only after sending, so a repeat of the same reading sends
            // nothing.
            c.playerIndex = detectedBatteryState;
            c.vibrationAmplitude = detectedBatteryPercentage;
        }
    }

}
