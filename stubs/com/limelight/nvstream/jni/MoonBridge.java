// Stand-in for the native streaming core (the JNI bridge to the native streaming core): no native load; it records what the app sends, reports the connection through the app's own listener calls, and hands decode units (submitDecodeUnit) to the video renderer the app registers.
package com.limelight.nvstream.jni;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameEventListener;
import unnamed.VideoDecoder;

public final class MoonBridge {
    public static final class AudioConfiguration {
        public final int channelCount;
        public final int channelMask;

        public AudioConfiguration(int channelCount, int channelMask) {
            this.channelCount = channelCount;
            this.channelMask = channelMask;
        }

        /** Packed as the native side expects: 0xCA marker, channel mask, channel count. */
        public int toInt() {
            return (channelMask << 16) | (channelCount << 8) | 0xCA;
        }
    }

    public static final AudioConfiguration AUDIO_CONFIGURATION_STEREO = new AudioConfiguration(2, 0x3);
    public static final byte KEY_ACTION_DOWN = 0x03;
    public static final byte KEY_ACTION_UP = 0x04;
    public static final int CONN_STATUS_OKAY = 0;
    public static final int CONN_STATUS_POOR = 1;
    public static final int ML_ERROR_GRACEFUL_TERMINATION = 0;

    /** Everything the app sent, one line each, oldest first. */
    public static final List<String> sent = new ArrayList<>();
    private static GameEventListener listener;
    private static VideoDecoder videoRenderer;
    private static boolean connected;
    private static boolean microphoneRequested;

    private MoonBridge() {}

    private static synchronized void record(String line) {
        sent.add(line);
    }

    public static void setupBridge(GameEventListener connectionListener) {
        listener = connectionListener;
    }

    public static void cleanupBridge() {
        listener = null;
        videoRenderer = null;
    }

    public static void setVideoRenderer(VideoDecoder renderer) {
        videoRenderer = renderer;
    }

    /** One decode unit from the host (time stamp in microseconds of uptime), handed to the renderer as the native video callback does. */
    public static void submitDecodeUnit(byte[] data, long ptsUs) {
        VideoDecoder renderer = videoRenderer;
        if (connected && renderer != null) {
            renderer.submit(data, ptsUs);
        }
    }

    /**
     * Records the stream configuration and walks the connection stages on the registered listener,
     * as the native core does; returns 0 on success, -1 when no listener is set up.
     */
    public static int startConnection(String address, int port, String uniqueId, int appId, int width, int height, int fps,
                                      int bitrateKbps, int packetSize, int audioConfiguration, int videoFormat, boolean hdr) {
        record("start " + address + ":" + port + " app=" + appId + " " + width + "x" + height + "@" + fps
                + " bitrate=" + bitrateKbps + " packet=" + packetSize + " audio=0x" + Integer.toHexString(audioConfiguration)
                + " format=" + videoFormat + " hdr=" + hdr + " id=" + uniqueId);
        GameEventListener l = listener;
        if (l == null) {
            return -1;
        }
        for (String stage : new String[]{"RTSP handshake", "control stream", "video stream", "audio stream", "input stream"}) {
            l.onName(stage);
        }
        connected = true;
        l.onStarted();
        return 0;
    }

    public static void stopConnection() {
        if (connected) {
            record("stop");
        }
        connected = false;
        microphoneRequested = false;
    }

    public static boolean isConnected() {
        return connected;
    }

    /** The host's connection-quality report (CONN_STATUS_*), handed to the listener. */
    public static void reportConnectionStatus(int status) {
        if (connected && listener != null) {
            listener.onLevel(status);
        }
    }

    /** The host ended the stream with the given error code (0 = graceful). */
    public static void reportTermination(int errorCode) {
        if (connected) {
            connected = false;
            if (listener != null) {
                listener.onIndex(errorCode);
            }
        }
    }

    /** The host asks for (or stops asking for) the client's microphone. */
    public static void reportMicrophoneRequest(boolean requested) {
        microphoneRequested = requested && connected;
        if (connected && listener != null) {
            listener.onMicrophoneRequest(requested);
        }
    }

    public static boolean isMicrophoneRequested() {
        return microphoneRequested;
    }

    public static void sendKeyboardInput(short keyCode, byte keyAction, byte modifiers, byte flags) {
        record("key " + keyCode + (keyAction == KEY_ACTION_DOWN ? " down" : " up") + " mod=" + modifiers);
    }

    public static final byte BUTTON_ACTION_PRESS = 0x07;
    public static final byte BUTTON_ACTION_RELEASE = 0x08;

    public static void sendMouseButton(byte buttonEvent, byte mouseButton) {
        record("mouse " + mouseButton + (buttonEvent == BUTTON_ACTION_PRESS ? " down" : " up"));
    }

    public static void sendMouseHighResScroll(short scrollAmount) {
        record("scroll " + scrollAmount);
    }

    public static void sendMultiControllerInput(short controllerNumber, short activeGamepadMask, int buttonFlags, byte leftTrigger,
            byte rightTrigger, short leftStickX, short leftStickY, short rightStickX, short rightStickY) {
        record("pad " + controllerNumber + " buttons=0x" + Integer.toHexString(buttonFlags) + " lt=" + (leftTrigger & 0xFF)
                + " rt=" + (rightTrigger & 0xFF) + " ls=" + leftStickX + "," + leftStickY + " rs=" + rightStickX + "," + rightStickY);
    }

    /** The app asks the running stream for another video bitrate (kbps). */
    public static void setBitrate(int bitrateKbps) {
        record("bitrate " + bitrateKbps);
    }

    public static void sendUtf8Text(String text) {
        record("text " + text);
    }

    public static void sendMicrophoneData(byte[] data, int length) {
        record("mic " + length);
    }

    /** Vendor ids of known pads: Microsoft 1 (Xbox), Sony 2 (PlayStation), Nintendo 3; otherwise 0 (unknown). */
    public static byte guessControllerType(int vendorId, int productId) {
        // Decided by vendor id alone, and productId is ignored. The native bridge also looks the
        // product id up in a list of known pads, so pads from other vendors can still get a type
        // there.
        switch (vendorId) {
            case 0x45e: return 1;
            case 0x54c: return 2;
            case 0x57e: return 3;
            default: return 0;
        }
    }

    public static void sendControllerArrivalEvent(byte controllerNumber, short activeGamepadMask, byte type, int supportedButtonFlags, short capabilities) {
        record("arrival " + controllerNumber + " mask=" + activeGamepadMask + " type=" + type
                + " buttons=0x" + Integer.toHexString(supportedButtonFlags) + " caps=0x" + Integer.toHexString(capabilities & 0xFFFF));
    }

    public static void sendControllerBatteryEvent(byte controllerNumber, byte batteryState, byte batteryPercentage) {
        record("battery " + controllerNumber + " state=" + batteryState + " percent=" + batteryPercentage);
    }

    public static void sendControllerMotionEvent(byte controllerNumber, byte motionType, float x, float y, float z) {
        record("motion " + controllerNumber + " type=" + motionType + " " + x + "," + y + "," + z);
    }

    public static void sendMouseMove(short deltaX, short deltaY) {
        record("move " + deltaX + "," + deltaY);
    }
}
