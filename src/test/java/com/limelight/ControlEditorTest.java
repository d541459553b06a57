/*
 * Robolectric tests of the stream's control overlay. Before each test a Game is started against a
 * HostStandIn, and the overlay holder's edit controller and element database are taken from it.
 * Tests act through edit pages with clicks, taps, drags and seekbars, then check element views,
 * database rows and the input strings recorded in the static MoonBridge.sent list. Several tests
 * finish the game, close the host and reopen the stream to prove that edits persist.
 */
package com.limelight;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.limelight.binding.input.advance_setting.superpage.NumberSeekbar;
import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;
import com.limelight.nvstream.jni.MoonBridge;
import com.limelight.stub.HostStandIn;
import com.limelight.thor.cyberpalm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import unnamed.ButtonElement;
import unnamed.ColorOwner;
import unnamed.Element;
import unnamed.ElementDatabase;
import unnamed.ElementColorTarget;
import unnamed.ElementEditController;
import unnamed.ElementEditor;
import unnamed.ElementStyleTarget;
import unnamed.ElementView;
import unnamed.ElementType33;
import unnamed.GroupButton;
import unnamed.KeyBinding;
import unnamed.ElementHolder2;
import unnamed.ElementType20;
import unnamed.ElementType30;
import unnamed.MenuMode;
import unnamed.PageNavigatorHolder;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The on-screen control overlay of the stream screen, built on Game's stream container. */
@RunWith(RobolectricTestRunner.class)
public class ControlEditorTest {
    /**
     * These fields are replaced by openStreamWithOverlay before each test and again when a test
     * reopens the stream.
     */
    private Game game;
    private ElementEditController controller;
    private ElementDatabase db;
    private PageNavigatorHolder holder;
    private HostStandIn host;

    @After
    public void closeHost() {
        // Also called directly by tests before they reopen the stream; the host opened afterwards
        // is closed here after the test.
        host.close();
    }

    @Before
    public void openStreamWithOverlay() throws Exception {
        // sent is static, so it is cleared to let each stream see only its own input.
        MoonBridge.sent.clear();
        host = new HostStandIn("Tower");
        game = StreamTest.start(StreamTest.launchIntent(host, 1));
        holder = game.controlHolder;
        controller = holder.getEditController();
        db = holder.getDatabase();
    }

    /** Element ids are creation milliseconds: each insert waits for a new one. */
    private static void nextMillisecond() {
        // Busy-waits until the clock reading differs from the one captured first; without this,
        // two inserts in one millisecond would collide on the same id.
        for (long now = System.currentTimeMillis(); now == System.currentTimeMillis(); ) {
            Thread.onSpinWait();
        }
    }

    private ElementType33 addStick(String up, String middle) {
        nextMillisecond();
        // Starts from the type's default row, so only the up and middle key values differ from a
        // freshly added stick.
        ContentValues v = ElementType33.getInitialInfo();
        v.put("element_up_value", up);
        v.put("element_middle_value", middle);
        return (ElementType33) controller.insertElement(v);
    }

    private static MotionEvent touch(long down, long t, int action, float x, float y) {
        // A single-pointer event with meta state 0; down is the gesture's start time and t the
        // event time.
        return MotionEvent.obtain(down, t, action, x, y, 0);
    }

    /** Clicks a view (in a new millisecond, as a user would) and lets the main looper run what the click posted (and the clock move on). */
    private static void click(View view) {
        nextMillisecond();
        view.performClick();
        // Running the main looper for 5 ms executes what the click posted and also moves uptime
        // forward, so later events get new times.
        ShadowLooper.idleMainLooper(5, TimeUnit.MILLISECONDS);
    }

    /** A tap (down/up, no drag) or a drag by (dx, dy) on an element in edit mode. */
    private static void drag(Element e, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        e.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 10, 10));
        // A zero offset skips the move, so the element sees a plain tap, which opens its page in
        // edit mode.
        if (dx != 0 || dy != 0) {
            e.dispatchTouchEvent(touch(t, t + 50, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy));
        }
        e.dispatchTouchEvent(touch(t, t + 100, MotionEvent.ACTION_UP, 10 + dx, 10 + dy));
        ShadowLooper.idleMainLooper(5, TimeUnit.MILLISECONDS);
    }

    /** Opens the element's page by a tap, then picks a key for the given key row on the device page. */
    private View pickKey(Element e, int row, String tag) {
        drag(e, 0, 0);
        View page = e.getInfoPage();
        // The three assertions follow the navigation: element page, then the device overlay's key
        // page, then back to the element page once the tagged key is picked.
        assertSame(page, holder.getPageNavigator().currentPage);
        click(page.findViewById(row));
        assertSame(controller.deviceOverlay.page, holder.getPageNavigator().currentPage);
        click(controller.deviceOverlay.page.findViewWithTag(tag));
        assertSame(page, holder.getPageNavigator().currentPage);
        return page;
    }

    /** The first loaded element of a type (not of its subtypes). */
    private <T> T first(Class<T> type) {
        // Scans in elementViews order, so with several elements of one class the earliest in the
        // list wins.
        for (Element e : controller.elementViews) {
            if (e.getClass() == type) {
                return type.cast(e);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void type(View page, int field, String text) {
        ((EditText) page.findViewById(field)).setText(text);
    }

    /** Moves a page's seekbar to a value, as a finished drag does. */
    private static void slide(View page, int bar, int value) {
        NumberSeekbar seekbar = page.findViewById(bar);
        seekbar.setValue(value);
        // The callback after setValue is what a finished drag triggers; the database assertions
        // depend on it running.
        seekbar.onStopTrackingTouch((SeekBar) seekbar.getChildAt(0));
    }

    /** From Game's menu, Edit opens the edit page, where the given buttons add their elements. */
    private View openEditPage(int... addButtons) {
        // Back during the stream opens Game's menu, whose Edit entry switches to the edit page.
        game.onBackPressed();
        click(holder.getGameMenuPage().page.findViewById(R.id.game_menu_edit));
        View edit = controller.editPage;
        assertSame(edit, holder.getPageNavigator().currentPage);
        for (int button : addButtons) {
            // Each add button inserts one element, so the element order follows the order of the
            // buttons passed in.
            click(edit.findViewById(button));
        }
        return edit;
    }

    @Test
    public void elementsLoadByTypeAndModesSwitch() {
        addStick("k87", "k32");
        ContentValues group = ButtonElement.initialInfo(4);
        controller.insertElement(group);
        // The second element is inserted without a millisecond wait, and loading config 1 must
        // still yield both elements.
        controller.loadElements(1L);
        assertEquals(2, controller.elementViews.size());
        // The load order of the two elements is not fixed, so either position may hold the group.
        assertTrue(controller.elementViews.get(0) instanceof GroupButton || controller.elementViews.get(1) instanceof GroupButton);
        int children = controller.parentLayout.getChildCount();
        // Edit mode 2 adds exactly one view to the parent layout and disables the input handler,
        // and mode 1 undoes both.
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
        // Before edit mode only grid snapping is checked: with a 10 px grid, y 137 comes back as
        // 130, and x 1500 is far from every element.
        controller.gridStep = 10;
        assertEquals(130, controller.snapPosition(b, 1500, 137).y);
        controller.setEditMode(2);
        // A 1 px grid leaves positions unchanged, so any move of b's centre must come from
        // alignment with a.
        controller.gridStep = 1;
        // b's centre 554 lies 4 px from the other stick's right edge at 550.
        assertEquals(550, controller.snapPosition(b, 554, 1500).x);
        // The guide line is drawn at the x the alignment snapped to.
        assertEquals(550f, controller.guideView.guideX, 0f);
    }

    @Test
    // The direction keys are the job test's stick drag; a second tap on the stick presses its middle key.
    public void invisibleDigitalStickPressesMiddleKeyOnSecondTap() {
        ElementType33 stick = addStick("k87", "k32");
        long t = SystemClock.uptimeMillis();
        // handleTouch is called directly, and the second down comes 250 ms after the first up.
        stick.handleTouch(touch(t, t, MotionEvent.ACTION_DOWN, 200, 200));
        stick.handleTouch(touch(t, t + 50, MotionEvent.ACTION_UP, 200, 200));
        stick.handleTouch(touch(t + 300, t + 300, MotionEvent.ACTION_DOWN, 200, 200));
        assertTrue(MoonBridge.sent.contains("key 32 down mod=0"));
    }

    @Test
    public void specialKeysSwitchTouchAndResendKeys() {
        // MES toggles touch: the stored touch_enable becomes "false", the input handler stops
        // touch input and a short toast is shown.
        KeyBinding touch = controller.parseKeyBinding("MES");
        touch.onToggle(true);
        assertEquals("false", db.getValue(1L, "touch_enable", "true"));
        assertFalse(controller.host.getInputHandler().touchEnabled);
        assertEquals(game.getString(R.string.toast_touch_disabled_short), ShadowToast.getTextOfLatestToast());
        // MMS toggles enhanced touch on, stored as "true" in the same settings row.
        controller.parseKeyBinding("MMS").onToggle(true);
        assertEquals("true", db.getValue(1L, "enhanced_touch", "false"));
        // Cleared so the count below covers only the k65 toggle.
        MoonBridge.sent.clear();
        controller.parseKeyBinding("k65").onToggle(true);
        // Idling 100 ms lets the sends posted by the toggle run before they are counted.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(3, MoonBridge.sent.size());
        controller.parseKeyBinding("lt").onToggle(true);
        // A trigger binding sends the full trigger value 255 as its last message.
        assertTrue(MoonBridge.sent.get(MoonBridge.sent.size() - 1), MoonBridge.sent.get(MoonBridge.sent.size() - 1).contains("lt=255"));
    }

    /** Back returns from the pad's page to the edit page, from there to the game menu, and then closes the menu. */
    @Test
    public void aPadIsCopiedAndDeletedOnItsPageAndBackLeavesThePages() {
        openEditPage(R.id.page_edit_add_pad);
        ElementHolder2 pad = first(ElementHolder2.class);
        drag(pad, 0, 0);
        click(pad.getInfoPage().findViewById(R.id.page_element_copy));
        assertEquals(2, controller.elementViews.size());
        // null means the overlay is closed with no current page after the third back.
        for (View page : Arrays.asList(controller.editPage, holder.getGameMenuPage().page, null)) {
            game.onBackPressed();
            assertSame(page, holder.getPageNavigator().currentPage);
        }
        // The pad's page is still reachable after the pages close, and its delete removes the
        // original pad's row.
        click(pad.getInfoPage().findViewById(R.id.page_element_delete));
        controller.loadElements(1L);
        assertEquals(1, controller.elementViews.size());
        // After reloading, the one element left is a new view object, the copy, so the original
        // row is gone.
        assertNotSame(pad, controller.elementViews.get(0));
    }

    @Test
    public void gameMenuPageClosesEditsSwitchesBackKeyAndFinishes() {
        game.onBackPressed();
        View menu = holder.getGameMenuPage().page;
        assertSame(menu, holder.getPageNavigator().currentPage);
        // Buttons here get performClick without the click helper, so their effects are checked at
        // once, without idling the looper.
        menu.findViewById(R.id.game_menu_close).performClick();
        assertNull(holder.getPageNavigator().currentPage);
        menu.findViewById(R.id.game_menu_edit).performClick();
        assertEquals(2, controller.editMode);
        // Starting from CROWN_MODE, the back-key entry switches to GAME_MENU and shows the first
        // switch toast.
        game.backKeyMenu.mode = MenuMode.CROWN_MODE;
        menu.findViewById(R.id.game_menu_back_key).performClick();
        assertEquals(MenuMode.GAME_MENU, game.backKeyMenu.mode);
        assertEquals(game.getString(R.string.toast_back_key_menu_switch_1), ShadowToast.getTextOfLatestToast());
        menu.findViewById(R.id.game_menu_finish).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void pageSeekbarsUpdateTheElementAndAWheelCopyKeepsItsExtraAttributes() throws Exception {
        openEditPage(R.id.page_edit_add_digital_stick, R.id.page_edit_add_wheel_pad);
        ElementType30 stick = first(ElementType30.class);
        drag(stick, 0, 0);
        slide(stick.getInfoPage(), R.id.page_element_layer, 70);
        slide(stick.getInfoPage(), R.id.page_element_sense, 60);
        // Both seekbars write straight into the element's columns, read back here as
        // "layer,sense".
        assertEquals("70,60", DatabaseUtils.stringForQuery(db.readDb,
                "SELECT element_layer || ',' || element_sense FROM element WHERE element_id = ?", new String[]{"" + stick.elementId}));
        ElementEditor wheel = first(ElementEditor.class);
        drag(wheel, 0, 0);
        View page = wheel.getInfoPage();
        slide(page, R.id.page_element_diameter, 300);
        slide(page, R.id.page_element_inner_radius, 45);
        // The inner radius has no column of its own and is stored as innerRadiusPercent in the
        // extra_attributes JSON.
        assertEquals(45, new JSONObject(DatabaseUtils.stringForQuery(db.readDb,
                "SELECT extra_attributes FROM element WHERE element_id = ?", new String[]{"" + wheel.elementId})).getInt("innerRadiusPercent"));
        type(page, R.id.page_element_text, "Go");
        type(page, R.id.page_element_center_text_color, "#FF123456");
        click(page.findViewById(R.id.page_element_copy));
        // The copy is the other row with width 300, since the diameter slider stored 300 as
        // element_width.
        String extra = DatabaseUtils.stringForQuery(db.readDb,
                "SELECT extra_attributes FROM element WHERE element_width = ? AND element_id != ?", new String[]{"300", "" + wheel.elementId});
        // The copied extra attributes keep the typed centre colour, parsed from "#FF123456" to the
        // int 0xFF123456.
        assertEquals(0xFF123456, new JSONObject(extra).getInt("centerTextColor"));
    }

    @Test
    public void editPageAddsElementsThatGetKeysAndColoursOnTheirPagesAndComeBackInANewStream() throws Exception {
        View edit = openEditPage(R.id.page_edit_add_digital_common_button, R.id.page_edit_add_digital_movable_button,
                R.id.page_edit_add_invisible_analog_stick, R.id.page_edit_add_wheel_pad);
        ElementStyleTarget common = first(ElementStyleTarget.class);
        ElementView movable = first(ElementView.class);
        ColorOwner stick = first(ColorOwner.class);
        ElementEditor wheel = first(ElementEditor.class);

        View page = pickKey(common, R.id.page_element_value, "k87");
        // Key k87 is shown on the page as "W".
        assertEquals("W", ((TextView) page.findViewById(R.id.page_element_value)).getText().toString());
        type(page, R.id.page_element_normal_color, "#FF00FF00");
        // An invalid colour only sets the field's error, and the reload below shows the stored
        // colour stays 0xFF00FF00.
        type(page, R.id.page_element_normal_color, "#12");
        assertEquals(game.getString(R.string.page_element_color_invalid), String.valueOf(((EditText) page.findViewById(R.id.page_element_normal_color)).getError()));
        type(page, R.id.page_element_text, "Jump");
        page = pickKey(movable, R.id.page_element_value, "k65");
        // Six hex digits without '#' are accepted and get full alpha, becoming 0xFFFF0000 after
        // the reload.
        type(page, R.id.page_element_pressed_color, "FF0000");
        page = pickKey(stick, R.id.page_element_up_value, "k38");
        // Key k38 is shown as an up arrow.
        assertEquals("↑", ((TextView) page.findViewById(R.id.page_element_up_value)).getText().toString());
        type(page, R.id.page_element_normal_color, "#FF0000FF");
        drag(wheel, 0, 0);
        type(wheel.getInfoPage(), R.id.page_element_text, "Go");
        type(wheel.getInfoPage(), R.id.page_element_center_text_color, "#FF123456");

        drag(common, 100, 50);
        int commonX = common.getElementCentralX();
        // The drag moved the common button's centre away from 400, so the persisted position
        // checked later is not just the default.
        assertNotEquals(400, commonX);
        click(movable.getInfoPage().findViewById(R.id.page_element_copy));
        // The copy is appended as the fifth element, after the four added from the edit page.
        Element copy = controller.elementViews.get(4);
        assertTrue(copy instanceof ElementView && copy != movable);
        drag(copy, 0, 0);
        click(copy.getInfoPage().findViewById(R.id.page_element_delete));
        assertEquals(4, controller.elementViews.size());
        // Deleting from an element's page returns to the edit page.
        assertSame(edit, holder.getPageNavigator().currentPage);

        game.finish();
        closeHost();
        // A new Game loads everything from the database, so every assertion below proves a saved
        // value.
        openStreamWithOverlay();
        assertEquals(4, controller.elementViews.size());
        common = first(ElementStyleTarget.class);
        assertEquals(0xFF00FF00, common.elementColor);
        assertEquals("Jump", common.elementText);
        assertEquals(commonX, common.getElementCentralX());
        assertEquals(0xFFFF0000, first(ElementView.class).elementPressedColor);
        stick = first(ColorOwner.class);
        assertEquals(Arrays.asList(0xFF0000FF, "k38"), Arrays.asList(stick.elementColor, stick.upValue));
        wheel = first(ElementEditor.class);
        assertEquals(0xFF123456, wheel.centerTextColor);
        assertEquals("Go", wheel.elementText);
        long t = SystemClock.uptimeMillis();
        common.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 10, 10));
        first(ElementView.class).dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 10, 10));
        stick.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 200, 200));
        // Dragging 100 px straight up on the invisible analog stick sends its up key, k38.
        stick.dispatchTouchEvent(touch(t, t + 200, MotionEvent.ACTION_MOVE, 200, 100));
        assertTrue(MoonBridge.sent.toString(), MoonBridge.sent.containsAll(Arrays.asList("key 87 down mod=0", "key 65 down mod=0", "key 38 down mod=0")));
    }

    /** The stream view's holder has a valid surface, as a device's has while the stream shows (Robolectric's has none). */
    @Implements(SurfaceView.class)
    public static class ShadowStreamSurface extends ShadowSurfaceView {
        private SurfaceHolder holder;

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            // Created once per shadow and reused, so every getHolder call returns the same valid
            // holder.
            if (holder == null) {
                holder = StreamTest.validHolder();
            }
            return holder;
        }
    }

    @Test
    @Config(shadows = ShadowStreamSurface.class)
    public void autoColourTakesTheFramesPaletteForOneElementOrAll() {
        View edit = openEditPage(R.id.page_edit_add_digital_common_button, R.id.page_edit_add_pad);
        ElementStyleTarget common = first(ElementStyleTarget.class);
        drag(common, 0, 0);
        // The bar's first child is the auto-colour action for this one element.
        click(((ViewGroup) common.getInfoPage().findViewWithTag("crown_detail_action_bar")).getChildAt(0));
        // Robolectric's copied frame is blank (too few samples): the fallback accent 0xFFE65A9C, whose palette fill is 0x90E13787.
        assertEquals(0x90E13787, common.elementColor);
        // Auto colour for all gives the pad the same palette fill as the common button.
        click(edit.findViewById(R.id.page_edit_auto_color_all));
        assertEquals(common.elementColor, first(ElementHolder2.class).elementColor);
    }

    private static String lastSent() {
        // Throws if nothing was sent, so callers rely on an earlier action having sent input.
        return MoonBridge.sent.get(MoonBridge.sent.size() - 1);
    }

    /** The analog stick moves the picked stick while touched; the digital one only past its dead zone; a switch holds its key. */
    @Test
    public void sticksMoveThePickedStickAndASwitchButtonHoldsItsKey() {
        View edit = openEditPage(R.id.page_edit_add_analog_stick, R.id.page_edit_add_digital_stick, R.id.page_edit_add_digital_switch_button);
        ElementType20 analog = first(ElementType20.class);
        pickKey(analog, R.id.page_element_value, "LS");
        ElementType30 digital = first(ElementType30.class);
        pickKey(digital, R.id.page_element_value, "RS");
        ElementColorTarget toggle = first(ElementColorTarget.class);
        pickKey(toggle, R.id.page_element_value, "k32");
        click(edit.findViewById(R.id.page_edit_exit_edit_mode));
        long t = SystemClock.uptimeMillis();
        analog.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 100, 0));
        // Before the exit click the elements are in edit mode; afterwards the analog stick reports
        // a touch at (100, 0) as 32767 on the second axis and 0 on the first.
        assertTrue(lastSent(), lastSent().contains("ls=0,32767"));
        analog.dispatchTouchEvent(touch(t, t + 50, MotionEvent.ACTION_UP, 100, 0));
        // Lifting the finger recentres the analog stick to 0,0.
        assertTrue(lastSent().contains("ls=0,0"));
        digital.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 100, 80));
        // A down at (100, 80) still reports rs=0,0, being inside the digital stick's dead zone.
        assertTrue(lastSent(), lastSent().contains("rs=0,0"));
        digital.dispatchTouchEvent(touch(t, t + 50, MotionEvent.ACTION_MOVE, 160, 100));
        assertTrue(lastSent(), lastSent().contains("rs=32767,0"));
        toggle.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 10, 10));
        toggle.dispatchTouchEvent(touch(t, t + 50, MotionEvent.ACTION_UP, 10, 10));
        // The up after the first press sends nothing new, so the switch keeps the key held.
        assertEquals("key 32 down mod=0", lastSent());
        toggle.dispatchTouchEvent(touch(t, t + 100, MotionEvent.ACTION_DOWN, 10, 10));
        // Only the second press releases the key.
        assertEquals("key 32 up mod=0", lastSent());
    }

    @Test
    public void movableButtonMaskKeepsItsKeyForUnmaskingAndExclusiveClearsTheMask() {
        openEditPage(R.id.page_edit_add_digital_movable_button);
        ElementView button = first(ElementView.class);
        View page = pickKey(button, R.id.page_element_value, "k65");
        Switch mask = page.findViewById(R.id.page_element_mask);
        TextView key = page.findViewById(R.id.page_element_value);
        // setChecked fires the switch's listener directly, so no click or looper idle is needed.
        mask.setChecked(true);
        // Masking empties the element's value and hides the key row.
        assertEquals("", button.elementValue);
        assertEquals(View.GONE, ((View) key.getParent()).getVisibility());
        ((Switch) page.findViewById(R.id.page_element_exclusive)).setChecked(true);
        assertFalse(mask.isChecked());
        // Turning exclusive on unchecks the mask and restores the kept key, shown as "A".
        assertEquals("k65", button.elementValue);
        assertEquals("A", key.getText().toString());
        controller.loadElements(1L);
        // The reload proves exclusive mode was stored as 1.
        assertEquals(1, ((ElementView) controller.elementViews.get(0)).exclusiveMode);
    }

    /** Two buttons are chosen on the group's page (a third is added and removed); the group's tap hides and shows them, also in a new stream. */
    @Test
    public void aGroupChosenChildrenOnItsPageHidesAndShowsThemInANewStream() throws Exception {
        View edit = openEditPage(R.id.page_edit_add_digital_common_button, R.id.page_edit_add_digital_switch_button,
                R.id.page_edit_add_digital_movable_button, R.id.page_edit_add_group_button);
        GroupButton group = first(GroupButton.class);
        Element a = first(ElementStyleTarget.class), b = first(ElementColorTarget.class), c = first(ElementView.class);
        drag(group, 0, 0);
        click(group.getInfoPage().findViewById(R.id.page_element_child_select));
        // Child selection runs in edit mode 3.
        assertEquals(3, controller.editMode);
        // The second tap on c takes it out of the selection again, so only a and b end up chosen.
        for (Element e : Arrays.asList(a, b, c, c)) {
            drag(e, 0, 0);
        }
        // During selection the current page is a SuperPageLayout whose last page is still the
        // group's info page.
        assertSame(group.getInfoPage(), ((SuperPageLayout) holder.getPageNavigator().currentPage).getLastPage());
        game.onBackPressed();
        // Back ends the selection, returning to edit mode 2 with the group unlocked.
        assertEquals(Arrays.asList(2, false), Arrays.asList(controller.editMode, group.locked));
        click(edit.findViewById(R.id.page_edit_exit_edit_mode));
        drag(group, 0, 0);
        assertEquals(Arrays.asList(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), Arrays.asList(a.getVisibility(), b.getVisibility(), c.getVisibility()));
        // A second tap on the group shows its children again.
        drag(group, 0, 0);
        assertEquals(View.VISIBLE, a.getVisibility());

        game.finish();
        closeHost();
        openStreamWithOverlay();
        // In the new stream one tap hides the chosen children again, so the choice was stored and
        // they load visible.
        drag(first(GroupButton.class), 0, 0);
        assertEquals(Arrays.asList(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), Arrays.asList(first(ElementStyleTarget.class).getVisibility(),
                first(ElementColorTarget.class).getVisibility(), first(ElementView.class).getVisibility()));
    }
}
