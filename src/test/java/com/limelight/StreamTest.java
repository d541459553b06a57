package com.limelight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.view.View;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.os.SystemClock;
import android.hardware.SensorManager;
import android.hardware.lights.Light;
import android.hardware.lights.LightState;
import android.hardware.lights.LightsManager;
import android.hardware.lights.LightsRequest;
import android.os.CombinedVibration;
import android.os.VibrationAttributes;
import android.os.Vibrator;
import android.os.VibratorManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import com.limelight.framegen.FramegenInterceptor;
import com.limelight.nvstream.jni.MoonBridge;
import com.limelight.stub.HostStandIn;
import com.limelight.thor.cyberpalm.R;
import com.limelight.ui.StreamView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.CodecCallback;
import unnamed.PreferenceNames;
import unnamed.StreamZoomController;
import unnamed.VideoDecoder;

@RunWith(RobolectricTestRunner.class)
public class StreamTest {
    private Game game;
    private HostStandIn host;
    private final com.nvidia.blakepairing.ExposedControllerBinderStandIn nvidiaService = new com.nvidia.blakepairing.ExposedControllerBinderStandIn();

    /** The launch intent's extras for an app of a paired stand-in host, as AppView's launch (LaunchPolicy.createStreamIntent) builds them. */
    static Intent launchIntent(HostStandIn host, int appId) {
        host.pairedClients.add("0123456789ABCDEF");
        host.apps.putIfAbsent(appId, "Desktop");
        return new Intent(RuntimeEnvironment.getApplication(), Game.class)
                .putExtra("Host", "127.0.0.1").putExtra("Port", host.port()).putExtra("HttpsPort", host.httpsPort)
                .putExtra("AppName", host.apps.get(appId)).putExtra("AppId", appId).putExtra("HDR", false)
                .putExtra("UniqueId", "0123456789ABCDEF").putExtra("UUID", host.uuid).putExtra("PcName", host.hostname);
    }

    /** Starts Game and waits until the host has launched the app and the core has connected (or the start failed). */
    static Game start(Intent intent) throws InterruptedException {
        return awaitStart(Robolectric.buildActivity(Game.class, intent).setup().get());
    }

    static Game awaitStart(Game game) throws InterruptedException {
        for (int i = 0; i < 400 && game.connecting; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    @Before
    public void launch() throws Exception {
        MoonBridge.sent.clear();
        // Game binds the NVIDIA controller service; its stand-in owns no pad until a test adds one.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new android.content.ComponentName("com.nvidia.blakepairing",
                "com.nvidia.blakepairing.ExposedControllerService"), nvidiaService);
        host = new HostStandIn("Tower");
        game = start(launchIntent(host, 881448767));
    }

    @After
    public void closeHost() {
        host.close();
    }

    @Test
    public void sessionStartsThroughMoonBridgeAndReportsQuality() {
        assertTrue(game.connected);
        assertEquals("input stream", game.stage);
        assertTrue(MoonBridge.sent.get(0), MoonBridge.sent.get(0).startsWith(
                "start 127.0.0.1:" + host.port() + " app=881448767 1920x1080@60 bitrate=20000 packet=16384 audio=0x302ca"));
        MoonBridge.reportConnectionStatus(MoonBridge.CONN_STATUS_POOR);
        assertEquals(View.VISIBLE, game.connectionNotice.card.getVisibility());
        assertEquals(game.getString(R.string.slow_connection_msg), game.noticeView.getText().toString());
        assertEquals(-2130733056, game.connectionNotice.card.getCardBackgroundColor().getDefaultColor());
        MoonBridge.reportConnectionStatus(MoonBridge.CONN_STATUS_OKAY);
        assertEquals(View.GONE, game.connectionNotice.card.getVisibility());
        MoonBridge.reportTermination(-1);
        assertEquals(game.getString(R.string.conn_terminated, -1), ShadowToast.getTextOfLatestToast());
        assertTrue(game.isFinishing());
        assertFalse(MoonBridge.isConnected());
    }

    // The core starts with the stored size, rate and bitrate (a second stream resumes the app the host runs); during the
    // stream the host runs the app, and the float ball's End session quits it there before the stream ends.
    @Test
    public void storedSettingsHostLaunchAndEndSession() throws Exception {
        assertEquals(881448767, host.currentGame);
        PreferenceNames.getDefaultSharedPreferences(game).edit().putString("list_resolution", "2560x1440")
                .putString("list_fps", "120").putInt("seekbar_bitrate_kbps", 35000).commit();
        MoonBridge.sent.clear();
        Game stored = start(game.getIntent());
        assertTrue(MoonBridge.sent.get(0), MoonBridge.sent.get(0).startsWith("start 127.0.0.1:" + host.port() + " app=881448767 2560x1440@120 bitrate=35000 "));
        stored.floatBall.showMenu();
        ArrayList<View> endSession = new ArrayList<>();
        stored.floatBall.menuView.findViewsWithText(endSession, "End session", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        endSession.get(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppListTest.waitFor(stored::isFinishing);
        assertEquals(0, host.currentGame);
        assertTrue(stored.isFinishing());
        assertFalse(MoonBridge.isConnected());
    }

    // A host that runs another app refuses the launch: the start fails and the core is never started.
    @Test
    public void refusedLaunchFailsTheStart() throws Exception {
        host.apps.put(5, "Steam");
        MoonBridge.sent.clear();
        Game refused = start(launchIntent(host, 5));
        assertEquals(game.getString(R.string.conn_stage_failed, "Steam", -1), ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
        assertTrue(MoonBridge.sent.toString(), MoonBridge.sent.stream().noneMatch(line -> line.startsWith("start")));
        assertEquals(881448767, host.currentGame);
    }

    // The float ball's Microphone row stores the mic switch; the next stream starts capturing when the host asks for the mic.
    @Test
    public void microphoneRowAndHostRequestStartTheMic() throws Exception {
        game.floatBall.showMenu();
        FloatBallTest.rowAt(game.floatBall, 4).performClick();
        assertTrue(PreferenceNames.getDefaultSharedPreferences(game).getBoolean("checkbox_enable_mic", false));
        Game micGame = start(game.getIntent());
        assertFalse(micGame.isMicrophoneActive());
        MoonBridge.reportMicrophoneRequest(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(micGame.isMicrophoneActive());
        micGame.disconnect();
    }

    // A new video size from the core lays the stream view out again in the new shape.
    @Test
    public void sizeChangeRelaysOutTheStreamView() {
        game.onChange(1280, 1024);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.25f, game.streamView.getWidth() / (float) game.streamView.getHeight(), 0.01f);
    }

    // A new size of the stream's container (rotation, split screen) fits the stream view to it again, keeping 16:9.
    @Test
    public void containerResizeFitsTheStreamView() {
        View container = game.getStreamContainer();
        container.layout(0, 0, 1000, 1000);
        assertEquals(List.of(1000, 563), List.of(game.streamView.getLayoutParams().width, game.streamView.getLayoutParams().height));
    }

    // Job 3: the decoder callback queues input buffers, hands frames to the renderer in renderer modes, and drops buffers after stop.
    @Test
    public void codecCallbackFeedsAndRendersFrames() {
        VideoDecoder decoder = new VideoDecoder(null, 1);
        List<Integer> rendered = new java.util.ArrayList<>();
        decoder.renderer = rendered::add;
        CodecCallback callback = new CodecCallback(decoder);
        callback.onInputBufferAvailable(null, 3);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.presentationTimeUs = SystemClock.uptimeMillis() * 1000L;
        callback.onOutputBufferAvailable(null, 7, info);
        assertEquals(List.of(3), List.copyOf(decoder.inputBuffers));
        assertEquals(List.of(7), rendered);
        assertEquals(1, decoder.decodedCount);
        decoder.stop();
        callback.onInputBufferAvailable(null, 4);
        callback.onOutputBufferAvailable(null, 8, info);
        assertTrue(decoder.inputBuffers.isEmpty());
        assertEquals(List.of(7), rendered);
    }

    @Test
    public void keysTextAndDisconnectCombo() {
        game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        game.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertTrue(game.sendText("héllo"));
        game.deleteText(1, 1);
        assertEquals("[start, key 65 down mod=0, key 65 up mod=0, text héllo, key 8 down mod=0, key 8 up mod=0, key 46 down mod=0, key 46 up mod=0]",
                MoonBridge.sent.toString().replaceFirst("start [^,]*", "start"));
        for (int key : new int[]{KeyEvent.KEYCODE_CTRL_LEFT, KeyEvent.KEYCODE_ALT_LEFT, KeyEvent.KEYCODE_SHIFT_LEFT, KeyEvent.KEYCODE_Q}) {
            game.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals("key 160 down mod=7", MoonBridge.sent.get(MoonBridge.sent.size() - 2));
        assertEquals("stop", MoonBridge.sent.get(MoonBridge.sent.size() - 1));
        assertTrue(game.isFinishing());
    }

    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    // Job 1: the stream view keeps the stream's 16:9 (cover mode fills), and with the soft keyboard opened from the
    // float ball's Keyboard row, its edits reach the host.
    @Test
    public void streamViewKeepsAspectAndTakesSoftKeyboard() {
        StreamView view = game.streamView;
        game.floatBall.showMenu();
        FloatBallTest.rowAt(game.floatBall, 0).performClick();
        assertTrue(shadowOf(game.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        view.measure(exactly(2000), exactly(1080));
        assertEquals(List.of(1920, 1080), List.of(view.getMeasuredWidth(), view.getMeasuredHeight()));
        view.setCoverMode(true);
        view.measure(exactly(2000), exactly(1080));
        assertEquals(List.of(2000, 1125), List.of(view.getMeasuredWidth(), view.getMeasuredHeight()));
        MoonBridge.sent.clear();
        InputConnection ic = view.onCreateInputConnection(new EditorInfo());
        ic.commitText("hé", 1);
        ic.deleteSurroundingText(1, 0);
        ic.performEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals("[text hé, key 8 down mod=0, key 8 up mod=0, key 9 down mod=0, key 9 up mod=0]", MoonBridge.sent.toString());
    }

    private static void touch(View view, int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 90;
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    private static void pinch(View view, float from, float to) {
        touch(view, MotionEvent.ACTION_DOWN, 0);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, from);
        for (int step = 1; step <= 4; step++) {
            touch(view, MotionEvent.ACTION_MOVE, 0, from + (to - from) * step / 4);
        }
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, to);
        touch(view, MotionEvent.ACTION_UP, 0);
    }

    // Job 2: pinching the stream view zooms it (clamped to 10) and turns zoom mode on; a drag pans within the bounds.
    @Test
    public void pinchZoomsAndPansTheStreamView() {
        shadowOf(Looper.getMainLooper()).idle();
        StreamView view = game.streamView;
        pinch(view, 200, 600); // the first step only starts the gesture: 300 -> 600
        assertEquals(2f, view.getScaleX(), 0.05f);
        assertTrue(game.zoomMode);
        pinch(view, 200, 4000);
        pinch(view, 200, 4000);
        assertEquals(10f, view.getScaleX(), 0f);
        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_MOVE, -5000);
        touch(view, MotionEvent.ACTION_MOVE, -9000);
        touch(view, MotionEvent.ACTION_UP, -9000);
        StreamZoomController zoom = game.zoomController;
        assertEquals(zoom.bounds.centerX() - view.getWidth() * 10f, view.getX(), 0.5f);
    }

    // Job 2: with the local cursor on and touchpad mode, a one-finger drag moves the host mouse and the cursor overlay
    // (mapped onto the stream view's frame); a tap clicks the left button.
    @Test
    public void touchpadDragMovesMouseAndLocalCursor() throws Exception {
        unnamed.PreferenceNames.getDefaultSharedPreferences(game).edit().putBoolean("pref_enable_local_cursor_rendering", true).commit();
        Game cursorGame = start(game.getIntent());
        shadowOf(Looper.getMainLooper()).idle();
        cursorGame.toggleOverlay(false);
        StreamView view = cursorGame.streamView;
        com.limelight.ui.CursorView cursor = cursorGame.cursorView;
        assertEquals(view.getHeight() / 1080f, cursor.scaleY, 1e-4f);
        assertEquals(view.getTop(), cursor.offsetY, 0f);
        cursor.pointerX = 500;
        cursor.pointerY = 1075;
        MoonBridge.sent.clear();
        long now = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0, 0}, {MotionEvent.ACTION_MOVE, 30, 20}, {MotionEvent.ACTION_UP, 30, 20},
                {MotionEvent.ACTION_DOWN, 0, 0}, {MotionEvent.ACTION_UP, 0, 0}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], 100 + e[1], 50 + e[2], 0));
        }
        assertEquals(List.of("move 30,20", "mouse 1 down", "mouse 1 up"), MoonBridge.sent);
        assertEquals(List.of(530f, 1080f), List.of(cursor.pointerX, cursor.pointerY));
        assertTrue(cursor.visible);
    }

    /** A stream surface holder with a valid surface, as a device's has while the stream shows (Robolectric's has none). */
    static SurfaceHolder validHolder() {
        Surface surface = new Surface(new SurfaceTexture(0));
        return new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override public Surface getSurface() { return surface; }
        };
    }

    // Frame generation: with its switches on and support reported (only by this test's call), each new stream surface is
    // prewarmed at the stream's size for the current surface generation; without support Game sets nothing up.
    @Test
    public void frameGenerationPrewarmsEachNewStreamSurface() throws Exception {
        PreferenceNames.getDefaultSharedPreferences(game).edit().putBoolean("checkbox_framegen_enabled", true)
                .putBoolean("checkbox_framegen_prewarm", true).commit();
        ActivityController<Game> plain = Robolectric.buildActivity(Game.class, game.getIntent()).setup();
        ActivityController<Game> framegen = null;
        assertNull(plain.get().framegenController);
        FramegenInterceptor.libLoaded = true;
        ShadowBuild.setSupported64BitAbis(new String[]{"arm64-v8a"});
        try {
            framegen = Robolectric.buildActivity(Game.class, game.getIntent()).setup();
            Game framegenGame = framegen.get();
            SurfaceHolder holder = validHolder();
            FramegenInterceptor.prewarmWidth = 0;
            for (SurfaceHolder.Callback callback : shadowOf(framegenGame.streamView).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(holder);
            }
            AppListTest.waitFor(() -> FramegenInterceptor.prewarmWidth != 0);
            assertEquals(List.of(1920, 1080), List.of(FramegenInterceptor.prewarmWidth, FramegenInterceptor.prewarmHeight));
            assertEquals(1, framegenGame.surfaceGeneration.get());
            assertFalse(framegenGame.framegenController.prewarmReady.get());
            assertSame(holder.getSurface(), FramegenInterceptor.outputSurface);
            // A destroyed surface is no longer frame generation's output.
            for (SurfaceHolder.Callback callback : shadowOf(framegenGame.streamView).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceDestroyed(holder);
            }
            AppListTest.waitFor(() -> FramegenInterceptor.outputSurface == null);
        } finally {
            FramegenInterceptor.libLoaded = false;
            plain.destroy();
            if (framegen != null) {
                framegen.destroy();
            }
        }
    }

    // Job 4: a gamepad's first key reports its arrival to the host; host rumble and LED requests drive the pad; once the NVIDIA
    // controller service takes the pad, the two-minute battery check reports what that service tells.
    @Test
    public void gamepadArrivalRumbleAndLightReachThePad() throws Exception {
        InputDevice pad = ShadowInputDevice.makeInputDeviceNamed("Pad");
        shadowOf(pad).setVendorId(0x45e);
        Vibrator padVibrator = game.getSystemService(Vibrator.class);
        List<LightsRequest> lightRequests = new java.util.ArrayList<>();
        ReflectionHelpers.setField(pad, "mVibrator", padVibrator);
        ReflectionHelpers.setField(pad, "mSensorManager", game.getSystemService(SensorManager.class));
        ReflectionHelpers.setField(pad, "mVibratorManager", new VibratorManager() {
            public int[] getVibratorIds() { return new int[0]; }
            public Vibrator getVibrator(int id) { return null; }
            public Vibrator getDefaultVibrator() { return null; }
            public void vibrate(int uid, String pkg, CombinedVibration effect, String reason, VibrationAttributes attrs) { }
            public void cancel() { }
            public void cancel(int usage) { }
        });
        Light led = new Light(1, "led", 0, Light.LIGHT_TYPE_PLAYER_ID, Light.LIGHT_CAPABILITY_COLOR_RGB);
        ReflectionHelpers.setField(pad, "mLightsManager", new LightsManager() {
            public List<Light> getLights() { return List.of(led); }
            public LightState getLightState(Light light) { return null; }
            public LightsSession openSession() { return openSession(0); }
            public LightsSession openSession(int priority) {
                return new LightsSession() {
                    public void requestLights(LightsRequest request) { lightRequests.add(request); }
                    public void close() { }
                };
            }
        });
        KeyEvent down = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, pad.getId(), 0, 0, InputDevice.SOURCE_GAMEPAD);
        shadowOf(down).setDevice(pad);
        MoonBridge.sent.clear();
        game.onKeyDown(KeyEvent.KEYCODE_BUTTON_A, down);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("arrival 0 mask=1 type=1 buttons=0x0 caps=0x82"), MoonBridge.sent);
        game.onTriple((short) 0, (short) 0x8000, (short) 0);
        assertArrayEquals(new long[]{0, 8, 12}, shadowOf(padVibrator).getPattern());
        game.onQuad((short) 0, (byte) 255, (byte) 0, (byte) 0);
        assertEquals(0xFFFF0000, lightRequests.get(0).getLightsAndStates().get(led).getColor());
        nvidiaService.add("Pad", 75, 2, 1); // 75 %, charge state 2 with power state 1: charging
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(2));
        assertEquals("battery 0 state=3 percent=75", MoonBridge.sent.get(MoonBridge.sent.size() - 1));

        // A second pad of the same make with an accelerometer is reported as a PlayStation pad (type 2), whose motion the host uses.
        InputDevice motionPad = ShadowInputDevice.makeInputDeviceNamed("Motion pad");
        shadowOf(motionPad).setVendorId(0x45e);
        ReflectionHelpers.setField(motionPad, "mId", pad.getId() + 1);
        for (String part : new String[]{"mVibrator", "mVibratorManager", "mLightsManager", "mSensorManager"}) {
            ReflectionHelpers.setField(motionPad, part, ReflectionHelpers.getField(pad, part));
        }
        shadowOf(game.getSystemService(SensorManager.class)).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER));
        KeyEvent motionDown = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, motionPad.getId(), 0, 0, InputDevice.SOURCE_GAMEPAD);
        shadowOf(motionDown).setDevice(motionPad);
        game.onKeyDown(KeyEvent.KEYCODE_BUTTON_A, motionDown);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("arrival 1 mask=3 type=2 buttons=0x0 caps=0x92", MoonBridge.sent.get(MoonBridge.sent.size() - 1));
        assertEquals(game.getString(R.string.toast_controller_type_changed), ShadowToast.getTextOfLatestToast());
    }

    // The perf overlay: with its setting on, decode units the host sends through the stream's decoder (Robolectric's
    // stand-in codec passes them through, offering one input buffer at a time) show in the overlay's texts a second later.
    @Test
    public void perfOverlayShowsDecoderFrameStats() throws Exception {
        unnamed.PreferenceNames.getDefaultSharedPreferences(game).edit().putBoolean("checkbox_enable_perf_overlay", true).commit();
        Game perfGame = start(game.getIntent());
        for (byte nal : new byte[]{0x65, 0x41}) {
            MoonBridge.submitDecodeUnit(new byte[]{0, 0, 0, 1, nal}, SystemClock.uptimeMillis() * 1000L);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        unnamed.PerformanceItem[] items = perfGame.perfOverlay.performanceItems;
        assertEquals(View.VISIBLE, perfGame.perfOverlay.overlayView.getVisibility());
        assertTrue(items[0].textView.getText().toString().endsWith("1920x1080@60"));
        assertEquals("Rx\u00A02\u00A0\u2060/\u2060\u00A0Rd\u00A02\u00A0FPS", items[2].textView.getText().toString());
    }
}
