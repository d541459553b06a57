package com.limelight;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.limelight.nvstream.jni.MoonBridge;
import com.limelight.stub.HostStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.Element;
import unnamed.ElementDatabase;
import unnamed.ElementEditController;
import unnamed.ElementType33;
import unnamed.GroupButton;
import unnamed.KeyBinding;
import unnamed.ElementClickListener2;
import unnamed.ElementHolder2;
import unnamed.ColorBinding;
import unnamed.MenuMode;
import unnamed.PageNavigatorHolder;

/** The on-screen control overlay of the stream screen, built on Game's stream container. */
@RunWith(RobolectricTestRunner.class)
public class ControlEditorTest {
    private Game game;
    private ElementEditController controller;
    private ElementDatabase db;
    private PageNavigatorHolder holder;
    private HostStandIn host;

    @After
    public void closeHost() {
        host.close();
    }

    @Before
    public void openStreamWithOverlay() throws Exception {
        MoonBridge.sent.clear();
        host = new HostStandIn("Tower");
        game = StreamTest.start(StreamTest.launchIntent(host, 1));
        holder = game.controlHolder;
        controller = holder.getEditController();
        db = holder.getDatabase();
    }

    private ElementType33 addStick(String up, String middle) {
        ContentValues v = ElementType33.getInitialInfo();
        v.put("element_up_value", up);
        v.put("element_middle_value", middle);
        return (ElementType33) controller.insertElement(v);
    }

    private static MotionEvent touch(long down, long t, int action, float x, float y) {
        return MotionEvent.obtain(down, t, action, x, y, 0);
    }

    @Test
    public void elementsLoadByTypeAndModesSwitch() {
        addStick("k87", "k32");
        ContentValues group = unnamed.ButtonElement.initialInfo(4);
        controller.insertElement(group);
        controller.loadElements(1L);
        assertEquals(2, controller.elementViews.size());
        assertTrue(controller.elementViews.get(0) instanceof GroupButton || controller.elementViews.get(1) instanceof GroupButton);
        int children = controller.parentLayout.getChildCount();
        controller.setEditMode(2);
        assertEquals(children + 1, controller.parentLayout.getChildCount());
        assertFalse(controller.host.getInputHandler().enabled);
        controller.setEditMode(1);
        assertEquals(children, controller.parentLayout.getChildCount());
        assertTrue(controller.host.getInputHandler().enabled);
    }

    @Test
    public void dragSnapsToGridAndAlignsWithOtherElements() {
        Element a = addStick("k87", "null");
        Element b = addStick("k65", "null");
        // Widths are set here: 400 would be clamped to the 320 px test display. Different widths
        // keep b's own edges away from a's other lines, so only one alignment is in reach.
        a.setElementWidth(300);
        b.setElementWidth(200);
        controller.gridStep = 10;
        assertEquals(130, controller.snapPosition(b, 1500, 137).y);
        controller.setEditMode(2);
        controller.gridStep = 1;
        // b's centre 554 lies 4 px from the other stick's right edge at 550.
        assertEquals(550, controller.snapPosition(b, 554, 1500).x);
        assertEquals(550f, controller.guideView.guideX, 0f);
    }

    @Test
    public void invisibleDigitalStickPressesDirectionAndMiddleKeys() {
        ElementType33 stick = addStick("k87", "k32");
        long t = SystemClock.uptimeMillis();
        stick.handleTouch(touch(t, t, MotionEvent.ACTION_DOWN, 200, 200));
        stick.handleTouch(touch(t, t + 200, MotionEvent.ACTION_MOVE, 200, 100));
        assertTrue(MoonBridge.sent.toString(), MoonBridge.sent.contains("key 87 down mod=0"));
        stick.handleTouch(touch(t, t + 250, MotionEvent.ACTION_UP, 200, 100));
        assertTrue(MoonBridge.sent.contains("key 87 up mod=0"));
        stick.handleTouch(touch(t + 300, t + 300, MotionEvent.ACTION_DOWN, 200, 200));
        assertTrue(MoonBridge.sent.contains("key 32 down mod=0"));
    }

    @Test
    public void specialKeysSwitchTouchAndResendKeys() {
        KeyBinding touch = controller.parseKeyBinding("MES");
        touch.onToggle(true);
        assertEquals("false", db.getValue(1L, "touch_enable", "true"));
        assertFalse(controller.host.getInputHandler().touchEnabled);
        assertEquals(game.getString(com.limelight.thor.cyberpalm.R.string.toast_touch_disabled_short), ShadowToast.getTextOfLatestToast());
        controller.parseKeyBinding("MMS").onToggle(true);
        assertEquals("true", db.getValue(1L, "enhanced_touch", "false"));
        MoonBridge.sent.clear();
        controller.parseKeyBinding("k65").onToggle(true);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(3, MoonBridge.sent.size());
        controller.parseKeyBinding("lt").onToggle(true);
        assertTrue(MoonBridge.sent.get(MoonBridge.sent.size() - 1), MoonBridge.sent.get(MoonBridge.sent.size() - 1).contains("lt=255"));
    }

    @Test
    public void copyDeleteAndColoursWriteTheElementRows() {
        ElementHolder2 pad = (ElementHolder2) controller.insertElement(unnamed.ButtonElement.initialInfo(3));
        new ElementClickListener2(pad, 0).onClick(pad);
        assertEquals(2, controller.elementViews.size());
        unnamed.ColorOwner stick = (unnamed.ColorOwner) controller.insertElement(unnamed.ButtonElement.initialInfo(31));
        new ColorBinding(stick, 1).accept(0xFF00FF00);
        assertEquals(0xFF00FF00, new ColorBinding(stick, 0).get());
        controller.deleteElement(stick);
        new ElementClickListener2(pad, 1).onClick(pad);
        controller.loadElements(1L);
        assertEquals(1, controller.elementViews.size());
        assertNotSame(pad, controller.elementViews.get(0));
    }

    @Test
    public void gameMenuPageClosesEditsSwitchesBackKeyAndFinishes() {
        game.onBackPressed();
        android.view.View menu = holder.getGameMenuPage().page;
        assertSame(menu, holder.getPageNavigator().currentPage);
        menu.findViewById(com.limelight.thor.cyberpalm.R.id.game_menu_close).performClick();
        assertNull(holder.getPageNavigator().currentPage);
        menu.findViewById(com.limelight.thor.cyberpalm.R.id.game_menu_edit).performClick();
        assertEquals(2, controller.editMode);
        game.backKeyMenu.mode = MenuMode.CROWN_MODE;
        menu.findViewById(com.limelight.thor.cyberpalm.R.id.game_menu_back_key).performClick();
        assertEquals(MenuMode.GAME_MENU, game.backKeyMenu.mode);
        assertEquals(game.getString(com.limelight.thor.cyberpalm.R.string.toast_back_key_menu_switch_1), ShadowToast.getTextOfLatestToast());
        menu.findViewById(com.limelight.thor.cyberpalm.R.id.game_menu_finish).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void seekbarsUpdateTheElementAndCopySavesExtraAttributesAsJson() throws Exception {
        unnamed.ElementType30 stick = (unnamed.ElementType30) controller.insertElement(unnamed.ButtonElement.initialInfo(30));
        com.limelight.binding.input.advance_setting.superpage.NumberSeekbar bar =
                new com.limelight.binding.input.advance_setting.superpage.NumberSeekbar(game, null);
        for (int kind = 0; kind < 3; kind += 2) {
            bar.setOnNumberSeekbarChangeListener(new unnamed.ElementSeekBarListener(stick, kind));
            bar.setValue(70 - kind * 5);
            bar.onStopTrackingTouch((android.widget.SeekBar) bar.getChildAt(0));
        }
        assertEquals("70,60", android.database.DatabaseUtils.stringForQuery(db.readDb,
                "SELECT element_layer || ',' || element_sense FROM element WHERE element_id = ?", new String[]{"" + stick.elementId}));
        unnamed.ElementEditor wheel = (unnamed.ElementEditor) controller.insertElement(unnamed.ButtonElement.initialInfo(54));
        new unnamed.SeekBarListener(wheel, 4).onProgressChanged(300);
        wheel.centerTextColor = 0xFF123456;
        new unnamed.ElementClickListener(wheel, 0).onClick(wheel);
        String extra = android.database.DatabaseUtils.stringForQuery(db.readDb,
                "SELECT extra_attributes FROM element WHERE element_width = ?", new String[]{"300"});
        assertEquals(0xFF123456, new org.json.JSONObject(extra).getInt("centerTextColor"));
    }
}
