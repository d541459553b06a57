package com.limelight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import android.media.MediaCodec;
import android.os.SystemClock;

import java.util.List;

import org.robolectric.RuntimeEnvironment;

import com.limelight.nvstream.jni.MoonBridge;
import com.limelight.stub.HostStandIn;
import com.limelight.thor.cyberpalm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.CodecCallback;
import unnamed.DisplayInfo;
import unnamed.DisplayScaleRequest;
import unnamed.HostAddress;
import unnamed.NvHttpClient;
import unnamed.PairingTask;
import unnamed.ResultUtils;
import unnamed.ScalePanel;
import unnamed.ScaleResult;
import unnamed.ScaleSettings;
import unnamed.VideoDecoder;
import unnamed.WindowsScaleResultRunnable;

@RunWith(RobolectricTestRunner.class)
public class StreamTest {
    private Game game;

    /** Starts Game with the launch intent's extras, as AppView's launch (LaunchPolicy.createStreamIntent) builds them. */
    @Before
    public void launch() {
        MoonBridge.sent.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Game.class)
                .putExtra("Host", "127.0.0.1").putExtra("Port", 47989).putExtra("HttpsPort", 47984)
                .putExtra("AppName", "Desktop").putExtra("AppId", 881448767).putExtra("HDR", false)
                .putExtra("UniqueId", "0123456789ABCDEF").putExtra("UUID", "pc-1").putExtra("PcName", "Tower")
                .putExtra("Width", 1920).putExtra("Height", 1080).putExtra("Fps", 60).putExtra("Bitrate", 20000)
                .putExtra("PacketSize", 1392);
        game = Robolectric.buildActivity(Game.class, intent).setup().get();
    }

    @Test
    public void sessionStartsThroughMoonBridgeAndReportsQuality() {
        assertTrue(game.connected);
        assertEquals("input stream", game.stage);
        assertTrue(MoonBridge.sent.get(0), MoonBridge.sent.get(0).startsWith(
                "start 127.0.0.1:47989 app=881448767 1920x1080@60 bitrate=20000 packet=1392 audio=0x302ca"));
        MoonBridge.reportConnectionStatus(MoonBridge.CONN_STATUS_POOR);
        assertEquals(View.VISIBLE, game.noticeView.getVisibility());
        assertEquals(game.getString(R.string.slow_connection_msg), game.noticeView.getText().toString());
        MoonBridge.reportConnectionStatus(MoonBridge.CONN_STATUS_OKAY);
        assertEquals(View.GONE, game.noticeView.getVisibility());
        MoonBridge.reportTermination(-1);
        assertEquals(game.getString(R.string.conn_terminated, -1), ShadowToast.getTextOfLatestToast());
        assertTrue(game.isFinishing());
        assertFalse(MoonBridge.isConnected());
    }

    // Job 5: a Windows display scale change against the stand-in host; the result reaches the quality panel's scale row.
    @Test
    public void windowsDisplayScaleReachesHostAndPanel() throws Exception {
        try (HostStandIn host = new HostStandIn("Tower")) {
            host.pairedClients.add(game.uniqueId);
            NvHttpClient client = new NvHttpClient(HostAddress.parse("127.0.0.1:" + host.port()), host.httpsPort, game.uniqueId, "", host.cert, new PairingTask(game));
            DisplayInfo display = new DisplayInfo(100, 100, "DISPLAY1", "MON-1", "Tower screen", List.of(100, 125, 150), true, true);
            ScaleResult result = (ScaleResult) new DisplayScaleRequest(display, 150).invoke(client);
            assertEquals(150, host.displayScale);
            assertEquals(Integer.valueOf(100), result.previousScale);
            ScalePanel panel = new ScalePanel(game);
            game.scaleRequestActive = true;
            new WindowsScaleResultRunnable(game, null, new ResultUtils(result), new ScaleSettings(100, 100, "scale", "Scale", null, List.of(100), true, true), panel, 150).run();
            assertFalse(game.scaleRequestActive);
            assertEquals(Integer.valueOf(150), panel.settings.scale);
            assertEquals(List.of(100, 125, 150, 175, 200), panel.settings.scales);
            assertEquals(game.getString(R.string.ssk_windows_scale_applied, 150), ShadowToast.getTextOfLatestToast());
            assertNull(new DisplayScaleRequest(display, 175).invoke(client));
            assertEquals(150, host.displayScale);
        }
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
}
