package com.limelight;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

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
        try (ActivityController<PcView> controller = Robolectric.buildActivity(PcView.class).setup()) {
            // the launch splash fades out once the service is bound
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            View root = controller.get().getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            StringBuilder tree = new StringBuilder();
            describe(root, "", texts, tree);
            System.out.println("Visible texts:\n" + texts + "View tree:\n" + tree);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File("target/pcview.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            assertTrue(texts.toString(), texts.toString().contains("CyberPalm"));
        }
    }

    private static void describe(View view, String indent, StringBuilder texts, StringBuilder tree) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        tree.append(indent).append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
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
