/*
 * Turns an input element's press, release or drag into an action on the streaming session, chosen
 * by a fixed action id. Toggle actions drive triggers, scrolling, touch modes, the keyboard, the
 * virtual controller, config selection, pan and zoom, the performance overlay, the back-key menu,
 * touch input and an MMO flag. Range actions move the two analog sticks. Stick and trigger values
 * are written into the controller's shared snapState, and each change is followed by
 * sendCombinedState so the whole snapshot goes out together. Settings that persist are read from
 * and written back to the database row for the controller's configId.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.limelight.Game;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActionHandler implements KeyBinding {
    /**
     * Selects the behaviour in both onToggle and onRangeChanged; ids 0 and 1 act only in
     * onRangeChanged.
     */
    public final int actionId;
    /**
     * Supplies the state snapshot, database host, context, game and toast helpers that each action
     * uses.
     */
    public final ElementEditController overlay;

    public ActionHandler(ElementEditController elementEditController, int i) {
        this.actionId = i;
        this.overlay = elementEditController;
    }

    // No-op handlers; nothing calls them.
    private final void unusedToggleFirst(boolean z) {
    }

    private final void unusedToggleSecond(boolean z) {
    }

    private final void unusedRangeFirst(int i, int i2) {
    }

    private final void unusedRangeSecond(int i, int i2) {
    }

    private final void unusedRangeThird(int i, int i2) {
    }

    private final void unusedRangeFourth(int i, int i2) {
    }

    private final void unusedRangeFifth(int i, int i2) {
    }

    private final void unusedRangeSixth(int i, int i2) {
    }

    private final void unusedRangeSeventh(int i, int i2) {
    }

    private final void unusedRangeEighth(int i, int i2) {
    }

    private final void unusedRangeNinth(int i, int i2) {
    }

    private final void unusedRangeTenth(int i, int i2) {
    }

    private final void unusedRangeEleventh(int i, int i2) {
    }

    private final void unusedRangeTwelfth(int i, int i2) {
    }

    private final void unusedRangeThirteenth(int i, int i2) {
    }

    @Override
    public final void onToggle(boolean z) {
        // Most cases act only on press (z true) and ignore release; triggers and scrolling also
        // act on release to undo the press.
        int i = this.actionId;
        ElementEditController elementEditController = this.overlay;
        switch (i) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                // A pressed trigger is stored as -1 and a released one as 0; the other snapshot
                // fields keep their values.
                StickState stickState = elementEditController.snapState;
                if (z) {
                    stickState.leftTrigger = -1;
                } else {
                    stickState.leftTrigger = 0;
                }
                elementEditController.sendCombinedState();
                return;
            case 3:
                StickState stickState2 = elementEditController.snapState;
                if (z) {
                    stickState2.rightTrigger = -1;
                } else {
                    stickState2.rightTrigger = 0;
                }
                elementEditController.sendCombinedState();
                return;
            case 4:
                if (z) {
                    // Scroll up uses direction 1 and scroll down -1, and release cancels the same
                    // direction it started.
                    elementEditController.sendMouseScroll(1);
                    return;
                } else {
                    elementEditController.cancelScroll(1);
                    return;
                }
            case 5:
                if (z) {
                    elementEditController.sendMouseScroll(-1);
                    return;
                } else {
                    elementEditController.cancelScroll(-1);
                    return;
                }
            case 6:
                Context context = elementEditController.context;
                PageNavigatorHolder pageNavigatorHolder = elementEditController.host;
                if (z) {
                    // Both flags default to false when the config row lacks them, which counts as
                    // the classic mouse mode.
                    boolean touchMode = Boolean.parseBoolean((String) pageNavigatorHolder.getDatabase().getValue(elementEditController.configId, "touch_mode", String.valueOf(false)));
                    boolean enhancedTouch = Boolean.parseBoolean((String) pageNavigatorHolder.getDatabase().getValue(elementEditController.configId, "enhanced_touch", String.valueOf(false)));
                    ContentValues contentValues = new ContentValues();
                    // The stored pair moves through a cycle: (false,false) goes to multitouch
                    // (false,true), (false,true) goes to trackpad (true,false), and (true,false)
                    // goes back to classic (false,false). A pair with touch_mode true goes to
                    // classic whatever enhanced_touch holds.
                    if (!touchMode && !enhancedTouch) {
                        contentValues.put("touch_mode", String.valueOf(false));
                        contentValues.put("enhanced_touch", String.valueOf(true));
                        pageNavigatorHolder.getInputHandler().setTouchMode(false);
                        pageNavigatorHolder.getInputHandler().setEnhancedTouch(true);
                        elementEditController.showToast(context.getString(com.limelight.thor.cyberpalm.R.string.touch_mode_multitouch));
                    } else if (touchMode || !enhancedTouch) {
                        contentValues.put("touch_mode", String.valueOf(false));
                        contentValues.put("enhanced_touch", String.valueOf(false));
                        pageNavigatorHolder.getInputHandler().setTouchMode(false);
                        pageNavigatorHolder.getInputHandler().setEnhancedTouch(false);
                        elementEditController.showToast(context.getString(com.limelight.thor.cyberpalm.R.string.touch_mode_classic_mouse));
                    } else {
                        contentValues.put("touch_mode", String.valueOf(true));
                        contentValues.put("enhanced_touch", String.valueOf(false));
                        pageNavigatorHolder.getInputHandler().setTouchMode(true);
                        pageNavigatorHolder.getInputHandler().setEnhancedTouch(false);
                        elementEditController.showToast(context.getString(com.limelight.thor.cyberpalm.R.string.touch_mode_trackpad));
                    }
                    // The new pair is saved only after the input handler has been switched and the
                    // toast shown, and both keys are written together.
                    pageNavigatorHolder.getDatabase().updateValues(elementEditController.configId, contentValues);
                }
                return;
            case 7:
                if (z) {
                    elementEditController.game.toggleKeyboard();
                    return;
                }
                return;
            case 8:
                if (z) {
                    elementEditController.game.toggleVirtualController();
                    return;
                }
                return;
            case 9:
                PageNavigatorHolder pageNavigatorHolder2 = elementEditController.host;
                Context context2 = elementEditController.context;
                if (z) {
                    try {
                        // ids and names are built in the same order, so a dialog item's index
                        // picks the matching id in ConfigSelectListener.
                        ArrayList ids = pageNavigatorHolder2.getDatabase().getIds();
                        ArrayList arrayList = new ArrayList();
                        Iterator it = ids.iterator();
                        while (it.hasNext()) {
                            // A config with no stored name is listed as "default".
                            arrayList.add((String) pageNavigatorHolder2.getDatabase().getValue(((Long) it.next()).longValue(), "config_name", "default"));
                        }
                        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context2, com.limelight.thor.cyberpalm.R.style.AppDialogStyle).setTitle(com.limelight.thor.cyberpalm.R.string.dialog_title_select_config).setItems((CharSequence[]) arrayList.toArray(new String[0]), new ConfigSelectListener(this, ids, arrayList)).setNegativeButton(com.limelight.thor.cyberpalm.R.string.game_menu_cancel, null).show();
                        DialogStyleUtil.stylePickerDialog(dialog, context2);
                    } catch (Exception unused) {
                        Toast.makeText(context2, com.limelight.thor.cyberpalm.R.string.toast_config_list_load_failed, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 10:
                Game game = elementEditController.game;
                if (z) {
                    Context context3 = game;
                    // The toast is chosen from the state before the flip, so turning pan and zoom
                    // off shows the disabled message.
                    Toast.makeText(context3, game.panZoomEnabled ? com.limelight.thor.cyberpalm.R.string.toast_pan_zoom_disabled_short : com.limelight.thor.cyberpalm.R.string.toast_pan_zoom_enabled_short, Toast.LENGTH_SHORT).show();
                    game.setPanZoomEnabled(!game.panZoomEnabled);
                }
                return;
            case 11:
                if (z) {
                    elementEditController.game.togglePerformanceOverlay();
                    return;
                }
                return;
            case 12:
                if (z) {
                    elementEditController.vibrateFeedback();
                    BackKeyMenu transportContextBuilder = elementEditController.game.backKeyMenu;
                    Game game2 = transportContextBuilder.game;
                    // The next menu mode depends on the current mode's ordinal: 0 moves to
                    // CROWN_MODE, shows the edit controller's parent layout and toasts; 1 moves to
                    // GAME_MENU with a toast; 2 moves to GAME_MENU without one.
                    int ordinal = transportContextBuilder.mode.ordinal();
                    if (ordinal != 0) {
                        Context context4 = game2;
                        MenuMode menuMode = MenuMode.GAME_MENU;
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                // Any other ordinal returns here, before edit mode is changed.
                                ErrorReporter.noWhenBranchMatched();
                                return;
                            } else {
                                transportContextBuilder.mode = menuMode;
                            }
                        } else {
                            transportContextBuilder.mode = menuMode;
                            Toast.makeText(context4, context4.getString(com.limelight.thor.cyberpalm.R.string.toast_back_key_menu_switch_1), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        transportContextBuilder.mode = MenuMode.CROWN_MODE;
                                                // Each step of this chain is null-checked, so a
                                                // missing holder, edit controller or layout only
                                                // skips making the layout visible.
                                                PageNavigatorHolder pageNavigatorHolder3 = (PageNavigatorHolder) transportContextBuilder.holder;
                        if (pageNavigatorHolder3 != null) {
                            ElementEditController currentPage = pageNavigatorHolder3.getEditController();
                            if (currentPage != null) {
                                View view = currentPage.parentLayout;
                                if (view != null) {
                                    view.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        Toast.makeText(game2, game2.getString(com.limelight.thor.cyberpalm.R.string.toast_back_key_menu_switch_2), Toast.LENGTH_SHORT).show();
                    }
                    // Runs after the mode change for ordinals 0 to 2, putting the controller into
                    // edit mode 2 and then setting up the page return.
                    elementEditController.setEditMode(2);
                    elementEditController.initPageReturn();
                    return;
                }
                return;
            case 13:
                PageNavigatorHolder pageNavigatorHolder4 = elementEditController.host;
                if (z) {
                    // touch_enable defaults to true, so a config without the key is treated as
                    // touch on and the first press turns it off.
                    boolean touchEnabled = Boolean.parseBoolean((String) pageNavigatorHolder4.getDatabase().getValue(elementEditController.configId, "touch_enable", String.valueOf(true)));
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("touch_enable", String.valueOf(!touchEnabled));
                    pageNavigatorHolder4.getDatabase().updateValues(elementEditController.configId, contentValues2);
                    pageNavigatorHolder4.getInputHandler().setTouchEnabled(!touchEnabled);
                    Context context5 = elementEditController.context;
                    // The toast is chosen from the old value: touch that was on reports disabled.
                    if (touchEnabled) {
                        elementEditController.showToast(context5.getString(com.limelight.thor.cyberpalm.R.string.toast_touch_disabled_short));
                    } else {
                        elementEditController.showToast(context5.getString(com.limelight.thor.cyberpalm.R.string.toast_touch_enabled_short));
                    }
                }
                return;
            default:
                // Every id from 14 up, and any negative id, lands here and flips the game's
                // mmoMode on press; this value is not saved to the database.
                if (z) {
                    Game game3 = elementEditController.game;
                    boolean mmoMode = game3.mmoMode;
                    game3.mmoMode = !mmoMode;
                    Context context6 = elementEditController.context;
                    // The message follows the old flag, so true before the press shows the "false"
                    // text.
                    if (mmoMode) {
                        elementEditController.showToast(context6.getString(com.limelight.thor.cyberpalm.R.string.layout_page_device_text_mmo_false_text));
                    } else {
                        elementEditController.showToast(context6.getString(com.limelight.thor.cyberpalm.R.string.layout_page_device_text_mmo_true_text));
                    }
                }
                return;
        }
    }

    @Override
    public final void onRangeChanged(int i, int i2) {
        int i3 = this.actionId;
        ElementEditController elementEditController = this.overlay;
        // Ids 0 and 1 move the left and right stick; every other id ignores range changes.
        switch (i3) {
            case 0:
                StickState stickState = elementEditController.snapState;
                // Each axis is cast to short, which keeps only the low 16 bits, so input should
                // stay within -32768..32767; 32768 would be stored as -32768.
                stickState.leftX = (short) i;
                stickState.leftY = (short) i2;
                elementEditController.sendCombinedState();
                return;
            case 1:
                StickState stickState2 = elementEditController.snapState;
                stickState2.rightX = (short) i;
                stickState2.rightY = (short) i2;
                elementEditController.sendCombinedState();
                return;
            default:
                return;
        }
    }
}
