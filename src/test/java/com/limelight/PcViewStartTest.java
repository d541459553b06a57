/*
 * Renders the launcher activity PcView with real pixels, using GraphicsMode NATIVE, for inspection
 * and for theme checks. The first test binds a ComputerManagerService, lets the splash fade out,
 * walks the decor view with describe to print its visible texts and view tree, and saves the drawn
 * window as a PNG. The second draws a window holding one host card and samples pixels at the
 * card's edge. It then switches the theme and checks the contrast between the title and the window
 * with luminance.
 */
package com.limelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.limelight.computers.ComputerManagerService;
import com.limelight.stub.HostStandIn;
import com.limelight.thor.cyberpalm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.HostAddress;
import unnamed.PreferenceNames;
import unnamed.ThemeColors;
import unnamed.ThemeLoader;

/**
 * The app's start: runs the launcher activity, prints what its screen shows (visible texts and the view
 * tree) and writes a PNG of it to target/pcview.png. README: mvn -B -q test -Dtest=PcViewStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PcViewStartTest {
    @Test
    public void launcherShowsItsScreen() throws Exception {
        // PcView binds the manager service (ServiceConnectionHandler kind 5), as in the app.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new android.content.ComponentName(org.robolectric.RuntimeEnvironment.getApplication(), com.limelight.computers.ComputerManagerService.class),
                Robolectric.buildService(com.limelight.computers.ComputerManagerService.class).create().get().binder);
        // setup() runs create, start and resume; try-with-resources closes the controller, which
        // ends the activity.
        try (ActivityController<PcView> controller = Robolectric.buildActivity(PcView.class).setup()) {
            // the launch splash fades out once the service is bound
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            View root = controller.get().getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            StringBuilder tree = new StringBuilder();
            describe(root, "", texts, tree);
            System.out.println("Visible texts:\n" + texts + "View tree:\n" + tree);
            // The bitmap has the decor view's laid-out size, so the PNG shows the whole window.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory; the target directory must exist or
            // FileOutputStream throws.
            try (FileOutputStream out = new FileOutputStream(new File("target/pcview.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The collected texts are the failure message, so a miss prints everything that was
            // visible.
            assertTrue(texts.toString(), texts.toString().contains("CyberPalm"));
        }
    }

    // In the Cyber theme a host card shows its cut corners and outline (the preview and the info panel
    // sit inside them); after a switch to the Light theme (back from the settings) the title reads on the window.
    @Test
    public void launcherThemeAsDrawn() throws Exception {
        ComputerManagerService service = Robolectric.buildService(ComputerManagerService.class).create().get();
        // Registered before the activity is built, so PcView binds this service and sees the host
        // added below.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ComputerManagerService.class), service.binder);
        try (HostStandIn host = new HostStandIn("DESKTOP-1"); ActivityController<PcView> controller = Robolectric.buildActivity(PcView.class).setup()) {
            assertTrue(service.addComputerBlocking(HostAddress.parse("127.0.0.1:" + host.port())));
            PcView pc = controller.get();
            GridView grid = pc.findViewById(R.id.pcGridView);
            // A child appears in the grid only after layout, so this waits for a drawn card, not
            // just adapter data.
            AppListTest.waitFor(() -> grid.getChildCount() == 1);
            View root = pc.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            View card = grid.getChildAt(0);
            int[] at = new int[2];
            card.getLocationInWindow(at);
            ThemeColors cyber = ThemeLoader.load(pc);
            // The card's bottom-left corner pixel must not show the card's container colour,
            // because the corner is cut away.
            assertNotEquals(cyber.containerHigh, bitmap.getPixel(at[0], at[1] + card.getHeight() - 1));
            // Half way down the card's left edge, the pixel is exactly the theme's outline colour.
            assertEquals(cyber.outline, bitmap.getPixel(at[0], at[1] + card.getHeight() / 2));
            // commit() writes synchronously, so the preference is already set when the activity
            // resumes.
            PreferenceNames.getDefaultSharedPreferences(pc).edit().putString("list_ui_theme", "corp_light").commit();
            // Pause and resume stand in for coming back from the settings, where the new theme is
            // applied.
            controller.pause().resume();
            double text = luminance(((TextView) pc.findViewById(R.id.pcViewTitle)).getCurrentTextColor());
            double window = luminance(((ColorDrawable) root.getBackground()).getColor());
            // Contrast ratio is (lighter + 0.05) / (darker + 0.05); white on black gives 1.05 /
            // 0.05 = 21, and at least 4.5 is required.
            assertTrue((Math.max(text, window) + 0.05) / (Math.min(text, window) + 0.05) >= 4.5);
        } finally {
            // Destroys the service even when an assertion failed.
            service.onDestroy();
        }
    }

    /** The relative luminance of an sRGB colour (WCAG 2). */
    private static double luminance(int color) {
        // Reads red (shift 16), green (8) and blue (0) and ignores alpha; each channel is
        // linearised, then weighted and summed.
        double sum = 0;
        for (int shift : new int[]{16, 8, 0}) {
            double c = (color >> shift & 0xFF) / 255.0;
            // A channel at 0.5 linearises to ((0.5 + 0.055) / 1.055)^2.4 ≈ 0.214; values at or
            // below 0.03928 are just divided by 12.92.
            sum += (shift == 16 ? 0.2126 : shift == 8 ? 0.7152 : 0.0722) * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return sum;
    }

    /**
     * Depth-first walk that appends one line per visible view to tree, indented two spaces per
     * level, and every non-empty TextView text to texts.
     */
    private static void describe(View view, String indent, StringBuilder texts, StringBuilder tree) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with no id print none; others print their resource entry name after '#'.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        tree.append(indent).append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
        // text is non-empty only for TextViews, which makes the cast safe; TextViews with empty
        // text are left out of texts.
        if (!text.isEmpty() && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", texts, tree);
            }
        }
    }
}
