package com.limelight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.limelight.codexmicro.CodexMicroSurfaceView;
import com.limelight.ui.HoldToMagnifyView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The views that the second-screen panel builds (SecondScreenPanelTest drives them from Game), here on their own for
// the rules they keep.
@RunWith(RobolectricTestRunner.class)
public class SecondScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();

    // Job 3: the Codex Micro pad keeps six agent states, highlights a changed agent in its state colour,
    // clamps the profile, and draws its keys.
    @Test
    public void codexMicroPadStates() {
        CodexMicroSurfaceView pad = new CodexMicroSurfaceView(app);
        // Case is folded ("Thinking" becomes "thinking"), unknown names and null read as "off",
        // and a short list is padded to six entries.
        pad.setAgentStates(Arrays.asList("Thinking", "bogus", null));
        assertEquals(Arrays.asList("thinking", "off", "off", "off", "off", "off"), pad.agentStates);
        // Only agent 2 changes here, from "off" to "error", so the accent takes the error colour.
        pad.setAgentStates(Arrays.asList("thinking", "error"));
        assertEquals(CodexMicroSurfaceView.stateColor("error"), pad.currentAccentColor);
        // 7 is out of range and is clamped to 2.
        pad.setActiveProfile(7);
        assertEquals(2, pad.activeProfile);
        pad.layout(0, 0, 600, 400);
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        // The pad is laid out at 600x400 first; drawing only has to complete without throwing.
        pad.draw(new Canvas(bitmap));
    }

    // Job 2: the magnify toggle turns on after a one-second hold (reporting true); an early release rewinds it;
    // a tap while on turns it off (reporting false).
    @Test
    public void holdToMagnifyToggle() {
        // Animation frames follow the clock only (idleFrames), so a 400 ms idle is 400 ms of the fill.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        HoldToMagnifyView toggle = new HoldToMagnifyView(app);
        List<Object> reported = new ArrayList<>();
        toggle.setOnToggleRequest(value -> {
            reported.add(value);
            return unnamed.Unit.INSTANCE;
        });
        touch(toggle, MotionEvent.ACTION_DOWN);
        // 400 ms is under the one-second hold, so this release must not turn the toggle on.
        idleFrames(400);
        touch(toggle, MotionEvent.ACTION_UP);
        // A further 400 ms after the release lets the fill rewind all the way to 0.
        idleFrames(400);
        assertFalse(toggle.checked);
        assertEquals(0f, toggle.progress, 0.001f);
        touch(toggle, MotionEvent.ACTION_DOWN);
        // 1100 ms covers the one-second hold with 100 ms to spare for frame steps.
        idleFrames(1100);
        assertTrue(toggle.checked);
        // Releasing after it has turned on keeps it on and reports nothing more.
        touch(toggle, MotionEvent.ACTION_UP);
        assertTrue(toggle.checked);
        // A tap, with no frames between down and up, turns it off at once.
        touch(toggle, MotionEvent.ACTION_DOWN);
        touch(toggle, MotionEvent.ACTION_UP);
        assertFalse(toggle.checked);
        assertEquals(Arrays.asList(Boolean.TRUE, Boolean.FALSE), reported);
    }

    // Advances the main looper in 10 ms steps, so each step can run an animation frame.
    private static void idleFrames(long millis) {
        // A length that is not a multiple of 10 rounds up: 405 ms runs 41 steps, 410 ms.
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static void touch(android.view.View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, so each event is a fresh gesture at (10,
        // 10).
        MotionEvent event = MotionEvent.obtain(now, now, action, 10f, 10f, 0);
        view.onTouchEvent(event);
        event.recycle();
    }
}
