package com.limelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.view.Display;
import android.widget.GridView;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;

import com.limelight.computers.ComputerManagerService;
import com.limelight.discovery.DiscoveryService;
import com.limelight.nvstream.jni.MoonBridge;
import com.limelight.preferences.StreamSettings;
import com.limelight.stub.HostStandIn;
import com.limelight.theme.CutCornerDrawable;
import com.limelight.update.CyberUpdateTimelineView;
import com.limelight.thor.cyberpalm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import unnamed.AppObject;
import unnamed.FramegenConfig;
import unnamed.HostAddress;
import unnamed.PairingState;
import unnamed.PreferenceNames;
import unnamed.UpdateChecker;
import unnamed.VariantHolder;

/**
 * Native graphics mode makes Canvas drawing rasterise into real pixels, which the cut-corner test
 * reads back with getPixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    private StreamSettings.SettingsFragment openSettings() {
        // Registers a real ComputerManagerService binder before PcView is built, so the launcher's
        // bind succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(RuntimeEnvironment.getApplication(), ComputerManagerService.class),
                Robolectric.buildService(ComputerManagerService.class).create().get().binder);
        return openSettings(Robolectric.buildActivity(PcView.class).setup().get());
    }

    /**
     * Goes through the launcher's settings button rather than building StreamSettings directly, so
     * the intent PcView sends is checked too. The fragment sits in android.R.id.content.
     */
    private static StreamSettings.SettingsFragment openSettings(PcView pc) {
        pc.findViewById(R.id.settingsButton).performClick();
        Intent intent = shadowOf(pc).getNextStartedActivity();
        assertEquals(StreamSettings.class.getName(), intent.getComponent().getClassName());
        StreamSettings settings = Robolectric.buildActivity(StreamSettings.class, intent).setup().get();
        return (StreamSettings.SettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void settingsFromPcViewShowTheStoredChoices() {
        StreamSettings.SettingsFragment fragment = openSettings();
        ListPreference resolution = fragment.findPreference("list_resolution");
        // A fresh store must show 1920x1080 as the resolution.
        assertEquals("1920x1080", resolution.getValue());
        ((ListPreference) fragment.findPreference("list_fps")).setValue("120");
        assertEquals("120", PreferenceNames.getDefaultSharedPreferences(fragment.requireContext()).getString("list_fps", null));
    }

    /** The host service (its discovery bound first), as AppListTest sets it up. */
    private static ComputerManagerService hostService() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(app, DiscoveryService.class),
                Robolectric.buildService(DiscoveryService.class).create().get().binder);
        ComputerManagerService service = Robolectric.buildService(ComputerManagerService.class).create().get();
        // Binds the same instance the test returns, so the launcher talks to the service the test
        // pairs and later destroys.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(app, ComputerManagerService.class), service.binder);
        return service;
    }

    /** PcView with the paired stand-in host. */
    private static PcView launcherWithHost(HostStandIn host, ComputerManagerService service) throws Exception {
        // The host must list this client's id before the address is added, or the host would not
        // report it as paired.
        host.pairedClients.add(service.getUniqueId());
        assertTrue(service.addComputerBlocking(HostAddress.parse("127.0.0.1:" + host.port())));
        PcView pc = Robolectric.buildActivity(PcView.class).setup().get();
        // The grid and pair state update asynchronously, so both must settle before the launcher
        // is used.
        AppListTest.waitFor(() -> pc.pcGridAdapter.getCount() == 1 && service.getComputer(host.uuid).pairState == PairingState.PAIRED);
        return pc;
    }

    /** PcView → the host → AppView → its app → Game, started from the launch AppView fires; waits until the stream has started. */
    private static Game launchFrom(PcView pc) throws Exception {
        ((GridView) pc.findViewById(R.id.pcGridView)).performItemClick(null, 0, 0);
        // AppView is built from the intent the grid click started, carrying the chosen host.
        AppView view = Robolectric.buildActivity(AppView.class, shadowOf(pc).getNextStartedActivity()).setup().get();
        AppListTest.waitFor(() -> view.adapter.getCount() == 1);
        view.onAppClicked((AppObject) view.adapter.getItem(0));
        // Cleared just before Game starts, so sent.get(0) is this launch's start message and not
        // an earlier one.
        MoonBridge.sent.clear();
        return StreamTest.awaitStart(Robolectric.buildActivity(Game.class, shadowOf(view).getNextStartedActivity()).setup().get());
    }

    // The bitrate and the performance overlay, set on the settings screen, reach the core and Game at the next launch.
    @Test
    public void bitrateAndPerfOverlayFromTheSettingsScreenReachTheNextStream() throws Exception {
        HostStandIn host = new HostStandIn("DESKTOP-1");
        ComputerManagerService service = hostService();
        try {
            PcView pc = launcherWithHost(host, service);
            StreamSettings.SettingsFragment fragment = openSettings(pc);
            ((SeekBarPreference) fragment.findPreference("seekbar_bitrate_kbps")).setValue(35000);
            fragment.findPreference("checkbox_enable_perf_overlay").performClick();
            Game game = launchFrom(pc);
            assertTrue(game.connected);
            // The surrounding spaces keep a value such as 350000 from matching. The message
            // argument shows the whole sent line on failure.
            assertTrue(MoonBridge.sent.get(0), MoonBridge.sent.get(0).contains(" bitrate=35000 "));
            assertTrue(game.perfOverlay.settings.enablePerfOverlay);
        } finally {
            // Both are released even when an assert fails, so later tests find no running host or
            // service.
            host.close();
            service.onDestroy();
        }
    }

    // The second-screen switch, set on the settings screen, opens the panel on a presentation display at the next launch.
    @Test
    public void theExternalDisplaySwitchOpensThePanelOnAPresentationDisplay() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Without this feature the second-screen path has no secondary display to use.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_ACTIVITIES_ON_SECONDARY_DISPLAYS, true);
        int displayId = ShadowDisplayManager.addDisplay("w640dp-h360dp");
        // Only a display with the presentation flag is expected to receive the panel.
        shadowOf(app.getSystemService(DisplayManager.class).getDisplay(displayId)).setFlags(Display.FLAG_PRESENTATION);
        HostStandIn host = new HostStandIn("DESKTOP-1");
        ComputerManagerService service = hostService();
        try {
            PcView pc = launcherWithHost(host, service);
            openSettings(pc).findPreference("use_external_display").performClick();
            Game game = launchFrom(pc);
            assertEquals(displayId, game.secondScreenController.secondaryPanel.presentation.getDisplay().getDisplayId());
        } finally {
            host.close();
            service.onDestroy();
        }
    }

    // The Lossless.dll probe entry shows the staged file's probe result, also when the screen is built again.
    @Test
    public void theLosslessDllProbeEntryShowsItsResult() {
        StreamSettings.SettingsFragment fragment = openSettings();
        StreamSettings settings = (StreamSettings) fragment.requireActivity();
        // Turning frame generation on asks for the DLL through a pick-for-result activity.
        fragment.findPreference("checkbox_framegen_enabled").performClick();
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        Uri dll = Uri.parse("content://downloads/Lossless.dll");
        // Two bytes of content, so the probe summary reads "2 bytes".
        shadowOf(settings.getContentResolver()).registerInputStream(dll, new ByteArrayInputStream("MZ".getBytes()));
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(dll));
        assertEquals("2 bytes", String.valueOf(fragment.findPreference("framegen_lossless_dll_probe").getSummary()));
        // Rebuilding the screen must keep the summary, so it has to come from stored state and not
        // only from the preference object.
        fragment.reloadScreen();
        assertEquals("2 bytes", String.valueOf(fragment.findPreference("framegen_lossless_dll_probe").getSummary()));
    }

    @Test
    public void cutCornerDrawableCutsItsCorners() {
        CutCornerDrawable drawable = new CutCornerDrawable(0xFFFF0000, 0, 0f, 20f, 15);
        drawable.setBounds(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        // (1,1) lies in the cut top-left corner and stays fully transparent. The centre carries
        // the fill colour.
        assertEquals(0, bitmap.getPixel(1, 1));
        assertEquals(0xFFFF0000, bitmap.getPixel(50, 50));
    }

    @Test
    public void updateTimelineMovesThroughItsStages() {
        StreamSettings.SettingsFragment fragment = openSettings();
        CyberUpdateTimelineView timeline = new CyberUpdateTimelineView(fragment.requireContext());
        CyberUpdateTimelineView.animateToStage(timeline, 1, 0.5f);
        assertEquals(50, timeline.percent);
        assertEquals(fragment.getString(R.string.update_timeline_accessibility, fragment.getString(R.string.update_stage_download), 50),
                timeline.getContentDescription());
        // Stage 9 is past the last stage and is expected to clamp to 4 with 100 percent.
        CyberUpdateTimelineView.animateToStage(timeline, 9, 0f);
        assertEquals(4, timeline.stage);
        assertEquals(100, timeline.percent);
    }

    @Test
    public void frameGenerationStatsNeedTheFullArray() {
        // Eleven entries are too few and give null. With twelve, the ninth entry, 605, is expected
        // to come out as 60.5 fps.
        assertNull(FramegenConfig.fromStatsArray(new long[11]));
        assertEquals(60.5f, FramegenConfig.fromStatsArray(new long[]{1, 2, 3, 4, 5, 6, 7, 8, 605, 10, 11, 12}).outputFps, 0f);
    }

    /** A local update source (the checker is pointed at it) that serves a manifest the pinned key did not sign. */
    static HttpServer localUpdateSource(VariantHolder store) throws IOException {
        byte[] payload = "{\"packageName\":\"com.limelight.thor.sample\",\"versionCode\":999}".getBytes(StandardCharsets.UTF_8);
        byte[] envelope = ("{\"keyId\":\"android-update-2026-a\",\"payload\":\"" + Base64.getEncoder().encodeToString(payload)
                + "\",\"signature\":\"MEUCIQ==\"}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, read back below for the override URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stable-v1.json", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The declared length matches the body exactly.
            exchange.sendResponseHeaders(200, envelope.length);
            exchange.getResponseBody().write(envelope);
            exchange.close();
        });
        server.start();
        ((SharedPreferences) store.primary).edit().putString(store.prefixKey("source_override"),
                "http://127.0.0.1:" + server.getAddress().getPort() + "/stable-v1.json").commit();
        return server;
    }

    @Test
    public void aboutDialogChecksALocalServerAndRefusesAManifestThePinnedKeyDidNotSign() throws Exception {
        StreamSettings.SettingsFragment fragment = openSettings();
        AppListTest.waitFor(() -> !UpdateChecker.started); // the launcher's start check (tests' local address) is over
        VariantHolder store = new VariantHolder(fragment.requireContext());
        HttpServer server = localUpdateSource(store);
        try {
            fragment.findPreference("pref_about").performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(((TextView) dialog.findViewById(R.id.text_version)).getText().toString().matches("Version .* \\(Build \\d+\\)"));
            TextView status = dialog.findViewById(R.id.text_update_status);
            dialog.findViewById(R.id.button_check_updates).performClick();
            String failed = fragment.getString(R.string.update_status_failed);
            AppListTest.waitFor(() -> failed.contentEquals(status.getText()));
            // The failure code records why the check failed: a signature or manifest rejection,
            // not a network error.
            assertEquals("SIGNATURE_OR_MANIFEST", ((SharedPreferences) store.primary).getString(store.prefixKey("last_failure_code"), null));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theAutomaticSwitchStartsADueCheckAndTheUpdateEntryShowsTheLocalCheck() throws Exception {
        StreamSettings.SettingsFragment fragment = openSettings();
        AppListTest.waitFor(() -> !UpdateChecker.started); // the launcher's start check (tests' local address) is over
        VariantHolder store = new VariantHolder(fragment.requireContext());
        SharedPreferences cache = (SharedPreferences) store.primary;
        cache.edit().clear().commit(); // as if the launcher had tried no check yet
        HttpServer server = localUpdateSource(store);
        try {
            CheckBoxPreference automatic = fragment.findPreference("checkbox_auto_update_check");
            // The first click must not record an attempt.
            automatic.performClick();
            assertEquals(0, cache.getLong(store.prefixKey("last_attempt"), 0));
            automatic.performClick();
            // The check started by the second click is posted to the main looper, so the attempt
            // time appears only after idling it.
            ShadowLooper.idleMainLooper();
            assertTrue(cache.getLong(store.prefixKey("last_attempt"), 0) > 0);
            // The automatic check must finish first, or the manual check below could overlap with
            // it.
            AppListTest.waitFor(() -> !UpdateChecker.started);
            Preference status = fragment.findPreference("update_status");
            status.performClick();
            // The "checking" summary appears synchronously on click, before the failing result
            // arrives.
            assertEquals(fragment.getString(R.string.update_status_checking), String.valueOf(status.getSummary()));
            String failed = fragment.getString(R.string.update_status_failed);
            AppListTest.waitFor(() -> failed.contentEquals(status.getSummary()));
        } finally {
            server.stop(0);
        }
    }
}
