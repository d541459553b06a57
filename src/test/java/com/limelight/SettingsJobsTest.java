/*
 * Drives the settings screen end to end under Robolectric. Each test starts the computer manager
 * service and registers its binder, sets up the launcher, clicks its settings button, and builds
 * the settings activity from the intent that click started. The tests then click preferences, fill
 * dialogs and deliver picker results, and check what lands in the shared preferences, toasts,
 * dialogs and views. The settings, launcher and service fields are set by openSettings and torn
 * down after every test, so each test must call openSettings first. DocumentsStandIn answers
 * document-tree queries and creates for the folder sync tests, and chooseSyncFolder replays the
 * folder pick and password prompt those tests repeat.
 */
package com.limelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceGroup;

import com.limelight.computers.ComputerManagerService;
import com.limelight.framegen.FramegenInterceptor;
import com.limelight.preferences.CapabilityDiagnosticActivity;
import com.limelight.preferences.StreamSettings;
import com.limelight.stub.HostStandIn;
import com.limelight.theme.CutCornerDrawable;
import com.limelight.thor.cyberpalm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ColorScheme;
import unnamed.ConfigSyncExporter;
import unnamed.HostAddress;
import unnamed.PerfOverlayOrientation;
import unnamed.PreferenceNames;
import unnamed.SettingsMapper;
import unnamed.ThemeColors;
import unnamed.ThemeLoader;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Settings activity built from the launcher's started intent; dialogs, picker results and
     * recreations in every test go through its shadow.
     */
    private StreamSettings settings;
    /**
     * Kept so the teardown can pause, stop and destroy the launcher, and so the theme test can
     * stop it and later restart it.
     */
    private ActivityController<PcView> launcher;
    /**
     * Created directly with the service controller rather than through a real bind, and destroyed
     * by hand in the teardown.
     */
    private ComputerManagerService service;

    private StreamSettings.SettingsFragment openSettings() {
        service = Robolectric.buildService(ComputerManagerService.class).create().get();
        // The binder must be registered before the launcher is set up, so the bind the launcher
        // makes during setup is answered with this service instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(RuntimeEnvironment.getApplication(), ComputerManagerService.class),
                service.binder);
        launcher = Robolectric.buildActivity(PcView.class).setup();
        PcView pc = launcher.get();
        // The click only records a started intent; building the settings activity from that intent
        // keeps whatever extras the launcher put on it.
        pc.findViewById(R.id.settingsButton).performClick();
        settings = Robolectric.buildActivity(StreamSettings.class, shadowOf(pc).getNextStartedActivity()).setup().get();
        // The loop body is empty: each call removes one queued for-result start from the
        // launcher's shadow, and the loop stops at the first null, leaving that queue empty.
        while (shadowOf(pc).getNextStartedActivityForResult() != null) {
            // PcView's own start of the settings screen is recorded here too
        }
        // The fragment is found by the content container id, so this returns null if the settings
        // activity has not attached its fragment there.
        return (StreamSettings.SettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @After
    public void stopLauncher() {
        // Runs after every test, including the theme test, which stops the launcher and then
        // restarts and resumes it before this point, so pausing here is valid.
        launcher.pause().stop().destroy();
        // The service was created with the controller but never taken through its destroy step, so
        // onDestroy is called directly.
        service.onDestroy();
    }

    private static SharedPreferences prefs(Context context) {
        // Opens the same named preferences file the settings screen writes, using the name
        // PreferenceNames builds for the context; mode 0 is private mode.
        return context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), 0);
    }

    @Test
    public void theSettingsHeaderShowsItsSecondPanelOpensTheEditPanelConfirmsAndGoesBack() {
        openSettings();
        View second = settings.findViewById(R.id.settings_second_panel);
        // Expanding reveals the second panel; the edit click then hides the first panel, shows the
        // edit panel and moves focus into the input.
        settings.findViewById(R.id.settings_expand).performClick();
        assertEquals(View.VISIBLE, second.getVisibility());
        settings.findViewById(R.id.settings_edit).performClick();
        EditText input = settings.findViewById(R.id.settings_input);
        assertTrue(input.hasFocus() && settings.findViewById(R.id.settings_edit_panel).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, settings.findViewById(R.id.settings_first_panel).getVisibility());
        // The keyboard's done action must clear focus from the input; the edit panel is closed
        // only by the confirm button, after which both header panels show again.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(input.hasFocus());
        settings.findViewById(R.id.settings_confirm).performClick();
        assertEquals(View.GONE, settings.findViewById(R.id.settings_edit_panel).getVisibility());
        assertTrue(second.getVisibility() == View.VISIBLE && settings.findViewById(R.id.settings_first_panel).getVisibility() == View.VISIBLE);
        // The back button in the header finishes the settings activity.
        settings.findViewById(R.id.settings_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void streamChoicesFromTheSettingsScreenAreStoredAndANativeResolutionShowsItsDialog() {
        StreamSettings.SettingsFragment fragment = openSettings();
        SharedPreferences prefs = prefs(fragment.requireContext());
        // The navigation has one row per fragment category; row 4, the fifth category, must show
        // that category's title in its title view.
        assertEquals(fragment.categories.size(), settings.categoryNav.getAdapter().getItemCount());
        assertEquals(fragment.categories.get(4).getTitle(), ((TextView) settings.categoryNav.getChildAt(4).findViewById(R.id.category_title)).getText());
        // Clicking a row makes its index the current category and hides the navigation list.
        settings.categoryNav.getChildAt(4).performClick();
        assertEquals(4, fragment.currentCategoryIndex);
        assertEquals(View.GONE, settings.categoryNav.getVisibility());
        // Dialog count taken before the changes, because choosing 3840x2160 and 30 FPS must not
        // open any dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        assertTrue(((ListPreference) fragment.findPreference("list_resolution")).callChangeListener("3840x2160"));
        ((ListPreference) fragment.findPreference("list_fps")).callChangeListener("30");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("3840x2160", prefs.getString("list_resolution", null));
        assertEquals("30", prefs.getString("list_fps", null));
        // Choosing the resolution and frame rate also writes a bitrate: with 3840x2160 at 30 FPS
        // the stored value is 40000 kbps.
        assertEquals(40000, prefs.getInt("seekbar_bitrate_kbps", 0));
        // SettingsMapper reads the stored resolution back, giving a width of 3840.
        assertEquals(3840, SettingsMapper.read(fragment.requireContext()).width);
        ((ListPreference) fragment.findPreference("list_resolution")).callChangeListener("Native");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(fragment.getString(R.string.title_native_res_dialog), shadowOf(dialog).getTitle().toString());
        // Switching the overlay to vertical also resets its position to top_left, and
        // SettingsMapper maps the stored orientation to VERTICAL.
        fragment.findPreference("list_perf_overlay_orientation").callChangeListener("vertical");
        assertEquals("top_left", ((ListPreference) fragment.findPreference("list_perf_overlay_position")).getValue());
        assertEquals(PerfOverlayOrientation.VERTICAL, SettingsMapper.read(fragment.requireContext()).perfOverlayOrientation);
        ((ListPreference) fragment.findPreference("list_native_mouse_mode_preset")).callChangeListener("trackpad");
        assertTrue(prefs.getBoolean("checkbox_touchscreen_trackpad", false) && !prefs.getBoolean("checkbox_enable_native_mouse_pointer", true));
        // The float ball is turned off and an x position is stored in FloatBallPrefs, so the
        // restore entry has both to undo: it turns the ball on and removes the saved position.
        prefs.edit().putBoolean("checkbox_enable_float_ball", false).commit();
        SharedPreferences ball = fragment.requireContext().getSharedPreferences("FloatBallPrefs", 0);
        ball.edit().putInt("x", 5).commit();
        fragment.findPreference("restore_float_ball").performClick();
        assertTrue(prefs.getBoolean("checkbox_enable_float_ball", false) && !ball.contains("x"));
    }

    @Test
    public void aBackupExportedThroughThePickerWithItsPasswordImportsBackAndABadShareLinkIsRefused() {
        StreamSettings.SettingsFragment fragment = openSettings();
        Context context = fragment.requireContext();
        // Values that differ from the later overwrite, so the import can be seen restoring them:
        // 90 FPS and 20000 kbps.
        prefs(context).edit().putString("list_fps", "90").putInt("seekbar_bitrate_kbps", 20000).commit();
        // The round trip runs under a Turkish default locale, where upper and lower case of the
        // letter i map differently from English.
        Locale.setDefault(Locale.forLanguageTag("tr-TR"));
        // Export first asks for a password; confirming it and idling the looper starts a
        // create-document picker for the backup file.
        fragment.findPreference("config_sync_export").performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText("s3cret");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent create = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        Uri file = Uri.parse("content://backups/settings.json");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The stream registered for the picked URI collects what the export writes once the picker
        // result arrives.
        shadowOf(context.getContentResolver()).registerOutputStream(file, written);
        // Delivering the result writes the package and keeps the password entered in the dialog,
        // which loadSavedPassword then returns.
        shadowOf(settings).receiveResult(create, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals("s3cret", ConfigSyncExporter.loadSavedPassword(context));
        assertTrue(written.toString().contains("config_sync_package"));

        // FPS is overwritten with 30 before the import, so a 90 read afterwards can only come from
        // the backup.
        prefs(context).edit().putString("list_fps", "30").commit();
        fragment.findPreference("config_sync_import").performClick();
        Intent open = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        // The bytes just exported are served back for the same URI when the open-document pick is
        // answered.
        shadowOf(context.getContentResolver()).registerInputStream(file, new ByteArrayInputStream(written.toByteArray()));
        shadowOf(settings).receiveResult(open, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals("90", prefs(context).getString("list_fps", null));
        assertEquals(20000, prefs(context).getInt("seekbar_bitrate_kbps", 0));

        // The link dialog is shown only after the looper runs; an ftp link is refused with the
        // invalid URL toast, and the dialog is dismissed.
        fragment.findPreference("crown_share_import_url").performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog link = (AlertDialog) ShadowDialog.getLatestDialog();
        // The link dialog's view is a container whose first child is the input.
        EditText input = (EditText) ((ViewGroup) shadowOf(link).getView()).getChildAt(0);
        input.setText("ftp://127.0.0.1/profile.json");
        link.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(fragment.getString(R.string.toast_crown_share_url_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(link.isShowing());
    }

    @Test
    public void theChosenSchemeColoursTheSettingsRowsAndTheLauncherOnReturnWithCutCornersInCyber() throws Exception {
        // try-with-resources closes the host when the test ends, whether it passes or throws.
        try (HostStandIn host = new HostStandIn("DESKTOP-1")) {
            ListPreference theme = openSettings().findPreference("list_ui_theme");
            // Adding a computer at the host's port makes the launcher grid show a tile, whose
            // background is then checked in each scheme.
            assertTrue(service.addComputerBlocking(HostAddress.parse("127.0.0.1:" + host.port())));
            GridView grid = launcher.get().findViewById(R.id.pcGridView);
            AppListTest.waitFor(() -> grid.getChildCount() > 0);
            // In the starting scheme the tile's current drawable is a CutCornerDrawable.
            assertTrue(grid.getChildAt(0).getBackground().getCurrent() instanceof CutCornerDrawable);
            // The launcher is stopped before the scheme changes, so the new scheme is picked up
            // when it restarts, as on returning from settings.
            launcher.pause().stop();
            theme.performClick();
            ShadowLooper.idleMainLooper();
            ListView entries = ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_listview);
            // Picks corp_light by its index among the list values, the way a tap in the list
            // dialog would.
            entries.performItemClick(null, theme.findIndexOfValue("corp_light"), 0);
            // A second of main looper time lets work posted after the pick run before the fragment
            // is looked up again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The fragment is fetched again rather than reused, so the checks below read the one
            // now attached to the settings activity.
            StreamSettings.SettingsFragment fragment = (StreamSettings.SettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
            ThemeColors colors = ThemeLoader.load(fragment.requireContext());
            assertEquals(ColorScheme.CORP_LIGHT, colors.theme);
            // The same fixed colour is later expected as the launcher window's background.
            assertEquals(0xFFF3F5F7, colors.voidBackground);
            // The settings list background and, below, the export dialog's window both take
            // surfaceBackground from the loaded colours.
            assertEquals(colors.surfaceBackground, ((ColorDrawable) fragment.settingsList.getBackground()).getColor());
            // The list row at child 1 gets a ripple background under this scheme.
            assertTrue(fragment.settingsList.getChildAt(1).getBackground() instanceof RippleDrawable);
            fragment.findPreference("config_sync_export").performClick();
            GradientDrawable window = (GradientDrawable) ShadowDialog.getLatestDialog().getWindow().getDecorView().getBackground();
            assertEquals(colors.surfaceBackground, window.getColor().getDefaultColor());

            // Restarting the stopped launcher applies the new scheme: the tile switches from cut
            // corners to a GradientDrawable, the window takes the scheme's background colour, and
            // the settings button gets a state list.
            launcher.restart().start().resume();
            ShadowLooper.idleMainLooper();
            assertTrue(grid.getChildAt(0).getBackground().getCurrent() instanceof GradientDrawable);
            assertEquals(0xFFF3F5F7, ((ColorDrawable) launcher.get().getWindow().getDecorView().getBackground()).getColor());
            assertTrue(launcher.get().findViewById(R.id.settingsButton).getBackground() instanceof StateListDrawable);
        }
    }

    @Test
    public void capabilityDiagnosticsOpenFromSettingsAndShowTheirSections() {
        StreamSettings.SettingsFragment fragment = openSettings();
        fragment.findPreference("capability_diagnostic").performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // The diagnostic entry starts CapabilityDiagnosticActivity, which is then built from that
        // same intent.
        assertEquals(CapabilityDiagnosticActivity.class.getName(), intent.getComponent().getClassName());
        CapabilityDiagnosticActivity diagnostics = Robolectric.buildActivity(CapabilityDiagnosticActivity.class, intent).setup().get();
        ViewGroup content = diagnostics.findViewById(android.R.id.content);
        // The report text is the first child of the first child of the content view; it must list
        // video decoders, a Display heading on its own line, and frame generation as not
        // supported.
        String shown = ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
        assertTrue(shown, shown.contains("Video decoders") && shown.contains("\nDisplay\n") && shown.contains("Frame generation: not supported"));
    }
    @Test
    public void eachQuickPresetStoresItsValueAndTheListSummaryFollows() {
        StreamSettings.SettingsFragment fragment = openSettings();
        String[] presets = {"preset_fps_144", "preset_fps_120", "preset_fps_90", "preset_fps_60", "preset_resolution_1440", "preset_resolution_1080", "preset_resolution_720"};
        // Each entry reads key=stored value=expected summary; for example
        // list_resolution=1280x720=720p splits into the key list_resolution, the value 1280x720
        // and the summary 720p.
        String[] stored = {"list_fps=144=144 FPS", "list_fps=120=120 FPS", "list_fps=90=90 FPS", "list_fps=60=60 FPS",
                "list_resolution=2560x1440=1440p", "list_resolution=1920x1080=1080p", "list_resolution=1280x720=720p"};
        for (int i = 0; i < presets.length; i++) {
            fragment.findPreference(presets[i]).performClick();
            String[] kv = stored[i].split("=");
            // The whole entry is the assertion message, so a failure names the preset that broke.
            assertEquals(stored[i], kv[1], prefs(fragment.requireContext()).getString(kv[0], null));
            assertEquals(stored[i], kv[2], String.valueOf(fragment.findPreference(kv[0]).getSummary()));
        }
    }

    @Test
    public void customResolutionsAddedInTheirDialogFollowTheStandardEntriesAndABadSizeIsRefused() {
        StreamSettings.SettingsFragment fragment = openSettings();
        fragment.findPreference("custom_resolutions").performClick();
        ViewGroup form = (ViewGroup) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        EditText width = (EditText) form.getChildAt(0);
        EditText height = (EditText) form.getChildAt(1);
        // The third size has a width of 8 and is refused: the width field gets an error, the typed
        // height 1080 stays, and only the first two sizes are stored and summarised.
        for (String size : new String[]{"2400x1080", "3200x1440", "8x1080"}) {
            width.setText(size.split("x")[0]);
            height.setText(size.split("x")[1]);
            // The form's third child is the add button; each click adds the size currently typed.
            form.getChildAt(2).performClick();
        }
        assertTrue(width.getError() != null && "1080".equals(height.getText().toString()));
        assertEquals(new HashSet<>(Arrays.asList("2400x1080", "3200x1440")), prefs(fragment.requireContext()).getStringSet("custom_resolutions", null));
        assertEquals("2400x1080, 3200x1440", fragment.findPreference("custom_resolutions").getSummary().toString());
        // After recreation the resolution list is rebuilt as the standard entries, then Native,
        // then the custom sizes, giving standardResolutionCount + 3 values.
        settings.recreate();
        fragment = (StreamSettings.SettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        CharSequence[] values = ((ListPreference) fragment.findPreference("list_resolution")).getEntryValues();
        assertEquals(fragment.standardResolutionCount + 3, values.length);
        assertEquals("[Native, 2400x1080, 3200x1440]", Arrays.toString(Arrays.copyOfRange(values, fragment.standardResolutionCount, values.length)));
    }

    @Test
    public void frameGenerationEntriesAreGatedOnTheLosslessDllAndSupport() {
        StreamSettings.SettingsFragment fragment = openSettings();
        Context context = fragment.requireContext();
        CheckBoxPreference enabled = fragment.findPreference("checkbox_framegen_enabled");
        // Without support, the lossless DLL entry only toasts that frame generation is
        // unavailable.
        fragment.findPreference("framegen_lossless_dll").performClick();
        assertEquals(context.getString(R.string.toast_framegen_unavailable), ShadowToast.getTextOfLatestToast());
        // Enabling before a DLL has been chosen toasts that one is needed and starts an
        // open-document picker for it.
        enabled.performClick();
        assertEquals(context.getString(R.string.toast_framegen_need_lossless_dll), ShadowToast.getTextOfLatestToast());
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        Uri dll = Uri.parse("content://downloads/Lossless.dll");
        // The picked file holds two bytes, so the probe toast reports "2 bytes".
        shadowOf(context.getContentResolver()).registerInputStream(dll, new ByteArrayInputStream("MZ".getBytes()));
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(dll));
        assertEquals(context.getString(R.string.toast_framegen_lossless_dll_probe_result, "2 bytes"), ShadowToast.getTextOfLatestToast());
        // With a DLL but no support, enabling still toasts unavailable, the self test reports the
        // same text, and the checkbox and stored value stay false.
        enabled.performClick();
        assertEquals(context.getString(R.string.toast_framegen_unavailable), ShadowToast.getTextOfLatestToast());
        fragment.findPreference("framegen_self_test").performClick();
        assertEquals(context.getString(R.string.toast_framegen_selftest_result, context.getString(R.string.toast_framegen_unavailable)), ShadowToast.getTextOfLatestToast());
        assertTrue(!enabled.isChecked() && !prefs(context).getBoolean("checkbox_framegen_enabled", false));

        // Only the test's own call makes the stand-in report support.
        FramegenInterceptor.libLoaded = true;
        // libLoaded and a 64-bit arm ABI are both set before enabling, after which enabling shows
        // the warning toast and stores the flag along with prewarm.
        ShadowBuild.setSupported64BitAbis(new String[]{"arm64-v8a"});
        try {
            enabled.performClick();
            assertEquals(context.getString(R.string.toast_framegen_enabled_warning), ShadowToast.getTextOfLatestToast());
            fragment.findPreference("checkbox_framegen_prewarm").performClick();
            assertTrue(prefs(context).getBoolean("checkbox_framegen_enabled", false) && prefs(context).getBoolean("checkbox_framegen_prewarm", false));
            fragment.findPreference("framegen_self_test").performClick();
            // The self test now runs, but reports that the context could not be prepared.
            assertEquals(context.getString(R.string.toast_framegen_selftest_result, "FAILED: context could not be prepared"), ShadowToast.getTextOfLatestToast());
            // With support, the DLL entry first shows a confirmation dialog, and only its positive
            // button opens the picker.
            fragment.findPreference("framegen_lossless_dll").performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(settings).getNextStartedActivityForResult().intent.getAction());
        } finally {
            // libLoaded is a static field, so it is reset in finally to keep it from leaking into
            // later tests even when an assertion fails.
            FramegenInterceptor.libLoaded = false;
        }
    }

    @Test
    public void theSectionLinksOpenTheirSectionsWhereASavedSceneIsAppliedBack() {
        StreamSettings.SettingsFragment fragment = openSettings();
        Context context = fragment.requireContext();
        // The adapter maps preference keys to adapter positions, so each section row can be
        // checked for a bound view holder after its link is clicked.
        PreferenceGroup.PreferencePositionCallback rows = (PreferenceGroup.PreferencePositionCallback) fragment.settingsList.getAdapter();
        for (String section : new String[]{"network", "panel_preview", "restore_session"}) {
            fragment.findPreference("open_" + section).performClick();
            ShadowLooper.idleMainLooper();
            // A non-null view holder means the section's row is bound, that is, scrolled into the
            // list's view.
            assertTrue(section, fragment.settingsList.findViewHolderForAdapterPosition(rows.getPreferenceAdapterPosition(section)) != null);
        }
        // With no scene saved yet, applying fails with the import-failed toast.
        fragment.findPreference("apply_scene").performClick();
        assertEquals(context.getString(R.string.toast_config_sync_import_failed), ShadowToast.getTextOfLatestToast());
        prefs(context).edit().putString("list_fps", "90").commit();
        // Saving records FPS 90; after FPS is changed to 30, applying the scene brings 90 back to
        // the list preference.
        fragment.findPreference("save_scene").performClick();
        assertEquals(context.getString(R.string.toast_config_sync_snapshot_success), ShadowToast.getTextOfLatestToast());
        prefs(context).edit().putString("list_fps", "30").commit();
        fragment.findPreference("apply_scene").performClick();
        assertEquals("90", ((ListPreference) fragment.findPreference("list_fps")).getValue());
    }

    /** A documents app's folder: each created document is named after the folder it is made in, and listed as its child. */
    public static class DocumentsStandIn extends ContentProvider {
        /**
         * Display names of created documents in creation order; queries list them and tests
         * compare the whole list.
         */
        final List<String> children = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        /**
         * Every query, whatever its projection, selection or order, returns all children, each
         * with the document id of the URI plus "/" plus the name.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME});
            children.forEach(name -> cursor.addRow(new Object[]{DocumentsContract.getDocumentId(uri) + "/" + name, name}));
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        /**
         * Treats every method as a create: it reads the folder URI and display name from the
         * extras, records the name, and returns the URI for folder id "/" name in the same tree.
         * For folder backups and config_sync_snapshot.json that is the document the tests register
         * their streams for. A repeated name is added again.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Uri folder = extras.getParcelable(DocumentsContract.EXTRA_URI);
            Bundle out = new Bundle();
            String name = extras.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
            children.add(name);
            out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(folder, DocumentsContract.getDocumentId(folder) + "/" + name));
            return out;
        }
    }

    /** Chooses folder for config sync with its backup password, as the folder entry asks. */
    private void chooseSyncFolder(StreamSettings.SettingsFragment fragment, Uri folder, String password) {
        fragment.findPreference("config_sync_external_folder").performClick();
        // Answers the tree picker that the folder entry starts; the password dialog appears only
        // after this result.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(folder));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText(password);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void configSyncWritesASealedSnapshotToTheChosenFolderAndAChangedSettingRewritesIt() throws Exception {
        StreamSettings.SettingsFragment fragment = openSettings();
        Context context = fragment.requireContext();
        // With no folder chosen yet, the status entry starts a document-tree picker.
        fragment.findPreference("config_sync_status").performClick();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(settings).getNextStartedActivityForResult().intent.getAction());
        fragment.findPreference("config_sync_password").performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText("s3cret");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.toast_config_sync_password_saved), ShadowToast.getTextOfLatestToast());

        // The authority documents.local must match the tree URI, so document calls on it reach
        // this provider.
        DocumentsStandIn documents = Robolectric.setupContentProvider(DocumentsStandIn.class, "documents.local");
        Uri folder = DocumentsContract.buildTreeDocumentUri("documents.local", "backups");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The stream is registered on the application context's resolver, for the document URI
        // DocumentsStandIn returns for config_sync_snapshot.json under backups.
        shadowOf(context.getApplicationContext().getContentResolver()).registerOutputStream(DocumentsContract.buildDocumentUriUsingTree(folder, "backups/config_sync_snapshot.json"), written);
        prefs(context).edit().putString("list_fps", "90").commit();
        chooseSyncFolder(fragment, folder, "f0lder");
        // Polls until bytes have been written and syncInProgress is false, so the checks run only
        // after the sync has finished.
        AppListTest.waitFor(() -> written.size() > 0 && !fragment.syncInProgress);
        // The snapshot opens with the password given when the folder was chosen and holds FPS 90
        // stored as a string.
        assertTrue(ConfigSyncExporter.openPackage(written.toString(), "f0lder").contains("\"list_fps\":{\"type\":\"string\",\"value\":\"90\"}"));
        assertTrue(((CheckBoxPreference) fragment.findPreference("checkbox_config_sync_external_snapshot")).isChecked());
        assertTrue(String.valueOf(fragment.findPreference("config_sync_status").getSummary()).startsWith("Last snapshot: "));

        written.reset();
        // Toggling clipboard sync rewrites the snapshot with the new boolean value.
        fragment.findPreference("checkbox_enable_clipboard_sync").performClick();
        AppListTest.waitFor(() -> written.size() > 0);
        assertTrue(ConfigSyncExporter.openPackage(written.toString(), "f0lder").contains("\"checkbox_enable_clipboard_sync\":{\"type\":\"boolean\",\"value\":true}"));
        // children holds one name, so the rewrite went to the existing document without a second
        // create.
        assertEquals(List.of("config_sync_snapshot.json"), documents.children);
    }

    @Test
    public void aFolderSnapshotIsAppliedInAFreshInstallThatChoosesItWithTheSamePasswordAndAWrongOneIsRefused() throws Exception {
        StreamSettings.SettingsFragment fragment = openSettings();
        Context context = fragment.requireContext();
        Robolectric.setupContentProvider(DocumentsStandIn.class, "documents.local");
        Uri folder = DocumentsContract.buildTreeDocumentUri("documents.local", "backups");
        Uri document = DocumentsContract.buildDocumentUriUsingTree(folder, "backups/config_sync_snapshot.json");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(context.getContentResolver()).registerOutputStream(document, written);
        // Reads of the document return whatever has been written so far, so the snapshot from the
        // first choice is what later choices import.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(document, () -> new ByteArrayInputStream(written.toByteArray()));
        prefs(context).edit().putString("list_fps", "90").commit();
        chooseSyncFolder(fragment, folder, "f0lder");
        AppListTest.waitFor(() -> written.size() > 0 && !fragment.syncInProgress);
        // The first snapshot, kept to show that neither the wrong nor the right password changes
        // the file.
        String sealed = written.toString();

        // The app's data is cleared, as in a fresh install; a wrong password neither applies nor overwrites the snapshot.
        prefs(context).edit().clear().commit();
        chooseSyncFolder(fragment, folder, "wr0ng");
        AppListTest.waitFor(() -> !fragment.syncInProgress);
        assertTrue(ShadowToast.showedToast(context.getString(R.string.toast_config_sync_import_failed)));
        assertTrue(!prefs(context).contains("list_fps") && sealed.equals(written.toString()));

        prefs(context).edit().clear().commit();
        // The right password applies FPS 90 to the cleared preferences and leaves the snapshot
        // unchanged.
        chooseSyncFolder(fragment, folder, "f0lder");
        AppListTest.waitFor(() -> !fragment.syncInProgress);
        ListPreference fps = fragment.findPreference("list_fps");
        assertEquals("90", fps.getValue());
        assertEquals(sealed, written.toString());

        // FPS 120 picked on the screen is an unsynced change: Sync now writes it over the folder's 90, and a fresh install gets 120.
        assertTrue(fps.callChangeListener("120"));
        fps.setValue("120");
        written.reset();
        // Sync now writes the local 120 over the folder's 90, and a later fresh choice of the
        // folder applies 120.
        fragment.findPreference("config_sync_now").performClick();
        AppListTest.waitFor(() -> written.size() > 0 && !fragment.syncInProgress);
        assertTrue(ConfigSyncExporter.openPackage(written.toString(), "f0lder").contains("\"list_fps\":{\"type\":\"string\",\"value\":\"120\"}"));
        assertEquals("120", ((ListPreference) fragment.findPreference("list_fps")).getValue());
        prefs(context).edit().clear().commit();
        chooseSyncFolder(fragment, folder, "f0lder");
        AppListTest.waitFor(() -> !fragment.syncInProgress);
        assertEquals("120", ((ListPreference) fragment.findPreference("list_fps")).getValue());
    }

    @Test
    public void anImportedControlProfileIsExportedThroughTheShareSheet() {
        StreamSettings.SettingsFragment fragment = openSettings();
        Context context = fragment.requireContext();
        // With no profiles yet, export only toasts that there are none.
        fragment.findPreference("crown_share_export").performClick();
        assertEquals(context.getString(R.string.crown_config_no_profiles), ShadowToast.getTextOfLatestToast());
        fragment.findPreference("crown_share_import_file").performClick();
        Uri file = Uri.parse("content://downloads/racing.json");
        // A minimal control_profile document named Racing is imported through the file picker, so
        // export then lists it first.
        shadowOf(context.getContentResolver()).registerInputStream(file, new ByteArrayInputStream(
                "{\"format\":\"control_profile\",\"config\":[{\"config_key\":\"config_name\",\"config_value\":\"Racing\"}],\"elements\":[]}".getBytes()));
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(file));
        fragment.findPreference("crown_share_export").performClick();
        AlertDialog profiles = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Racing", profiles.getListView().getAdapter().getItem(0).toString());
        // Picking the profile starts an intent that wraps, in EXTRA_INTENT, a SEND intent carrying
        // the profile JSON as its text.
        shadowOf(profiles).clickOnItem(0);
        Intent send = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("\"config_value\":\"Racing\""));
    }
}
