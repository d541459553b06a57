package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.limelight.Game;
import com.limelight.ShortcutTrampoline;
import com.limelight.computers.ComputerManagerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchMergedClassesTest {
    @Test
    public void streamAndShortcutIntents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComputerDetails pc = new ComputerDetails();
        pc.uuid = "uuid-1";
        pc.name = "Host";
        pc.state = HostState.ONLINE;
        pc.activeAddress = new HostAddress("127.0.0.1", 47989);
        pc.httpsPort = 47984;
        AppInfo app = new AppInfo("Desktop", 1, false);
        ComputerManagerService service = Robolectric.buildService(ComputerManagerService.class).get();
        // The service is built but never started, and its id manager is set directly so that its
        // id becomes the UniqueId extra.
        service.idManager = new ClientInfo("0123456789ABCDEF", 0);

        LaunchPolicy.startStream(activity, app, pc, new ComputerManagerBinder(service), null, 0);
        // getNextStartedActivity removes the intent it returns, so the check after the offline
        // launch sees only new starts.
        Intent stream = shadowOf(activity).getNextStartedActivity();
        assertEquals(Game.class.getName(), stream.getComponent().getClassName());
        assertEquals("127.0.0.1", stream.getStringExtra("Host"));
        assertEquals(47989, stream.getIntExtra("Port", 0));
        assertEquals(47984, stream.getIntExtra("HttpsPort", 0));
        assertEquals("Desktop", stream.getStringExtra("AppName"));
        assertEquals(1, stream.getIntExtra("AppId", 0));
        assertEquals("0123456789ABCDEF", stream.getStringExtra("UniqueId"));
        assertEquals("Host", stream.getStringExtra("PcName"));
        assertEquals(true, stream.getBooleanExtra("ForceResumeCurrentSession", false));

        pc.state = HostState.OFFLINE;
        LaunchPolicy.startStream(activity, app, pc, new ComputerManagerBinder(service), null, 0);
        // An offline host starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent shortcut = LaunchPolicy.createShortcutIntent(activity, pc, app);
        assertEquals(ShortcutTrampoline.class.getName(), shortcut.getComponent().getClassName());
        // AppId is a string extra here but an int in the stream intent, and reading either with
        // the other getter yields the default.
        assertEquals("1", shortcut.getStringExtra("AppId"));
        assertEquals("uuid-1", shortcut.getStringExtra("UUID"));
    }

    @Test
    public void perfOverlayTextForFullHdAndSlowFrame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StreamSettings2 settings = new StreamSettings2();
        PerformanceOverlay overlay = new PerformanceOverlay(activity, settings);
        TextView resolution = new TextView(activity);
        TextView frameTime = new TextView(activity);
        overlay.performanceItems = new PerformanceItem[]{new PerformanceItem(PerformanceMetric.RESOLUTION, resolution, true),
                new PerformanceItem(PerformanceMetric.FRAME_TIME, frameTime, true)};
        PerformanceStats stats = new PerformanceStats();
        stats.width = 1920;
        stats.height = 1080;
        stats.refreshRate = 60f;
        stats.frameTimeMs = 16f;
        // run() is called directly, so the text views are filled on the test thread before the
        // checks.
        new TaskRunner(overlay, 3, stats).run();
        // The parts are joined with U+00A0 no-break spaces, and a 60.0 refresh rate is printed
        // without decimals.
        assertEquals(overlay.dateLabel + "\u00A01920x1080@60", resolution.getText().toString());
        // Frame time is printed with two decimals, and this 16 ms frame also gets an emoji prefix.
        assertEquals("\ud83e\udd75\u00A016.00\u00A0ms", frameTime.getText().toString());
    }

    @Test
    public void lastStreamSettingsAsJson() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StreamSettings2 settings = new StreamSettings2();
        settings.width = 2560;
        settings.height = 1440;
        settings.fps = 120;
        settings.bitrateKbps = 30000;
        settings.videoFormat = VideoFormat.FORCE_HEVC;
        SettingsSlot slot = new SettingsSlot(2);
        activity.getSharedPreferences("app_last_settings", 0).edit()
                .putString(ConfigHelper.appendIndex(slot.index, "pc-1"), ConfigHelper.toJson(settings).toString()).commit();

        ConfigHelper lastSettings = new ConfigHelper(activity);
        StreamSettings2 read = lastSettings.loadSettings("pc-1", slot);
        assertEquals(2560, read.width);
        assertEquals(1440, read.height);
        assertEquals(120, read.fps);
        assertEquals(30000, read.bitrateKbps);
        assertEquals(VideoFormat.FORCE_HEVC, read.videoFormat);
        // Another slot under the same host gives null, not the slot 2 settings.
        assertNull(lastSettings.loadSettings("pc-1", new SettingsSlot(3)));

        // A resolution not in "width x height" form falls back to 1920x1080.
        org.json.JSONObject bad = ConfigHelper.toJson(settings).put("resolution", "2560*1440");
        StreamSettings2 fallback = lastSettings.fromJson(bad);
        assertEquals(1920, fallback.width);
        assertEquals(1080, fallback.height);
        assertEquals(VideoFormat.FORCE_HEVC, ConfigHelper.parseVideoFormat("HEVC"));
        // Unrecognised format names map to AUTO.
        assertEquals(VideoFormat.AUTO, ConfigHelper.parseVideoFormat("vp9"));
    }
}
