/*
 * Routes one button click to one of several unrelated actions, chosen by the integer mode fixed at
 * construction. The three generic fields hold that action's objects, and each branch casts them
 * back to the types it needs. Mode 2 carries the largest flow. It either sizes and shows a
 * session-controls submenu inside the floating-ball manager, or hides the menu, runs one stream
 * action on the Game reached through the manager's listener, and then schedules auto-hide. The
 * other modes each cover one screen: adding a resolution, requesting a frame, starting iperf,
 * opening a PC menu, picking a frame rate, jumping to a settings category, importing from a URL,
 * and opening an element page.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.limelight.Game;
import com.limelight.PcView;
import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;
import com.limelight.preferences.CustomResolutionsPreference;
import com.limelight.preferences.StreamSettings;
import com.limelight.thor.cyberpalm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A mode paired with owner, input and extra objects of the wrong types compiles, but throws
 * ClassCastException only when the view is clicked.
 */
public final class ActionClickListener implements View.OnClickListener {
   /**
    * Modes 0 to 7 each have a branch; any other value reaches the default branch, which expects an
    * ElementEditor, an optional AlertDialog and a SuperPageLayout.
    */
   public final int mode;

   public final Object owner;

   public final Object input;

   public final Object extra;

   /**
    * The arguments are stored as given; the branch for mode decides what each one must be.
    */
   public ActionClickListener(Object owner, Object input, Object extra, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.input = input;
      this.extra = extra;
   }

   /**
    * Fixes mode 7. Note the order: the URL field becomes input, the fragment becomes owner and the
    * dialog becomes extra, which is how the mode 7 branch reads them.
    */
   public ActionClickListener(AlertDialog dialog, EditText urlInput, StreamSettings.SettingsFragment fragment) {
      this.mode = 7;
      this.input = urlInput;
      this.owner = fragment;
      this.extra = dialog;
   }

   @Override
   public void onClick(View view) {
      switch (this.mode) {
         case 0: {
            CustomResolutionsPreference preference = (CustomResolutionsPreference) this.owner;
            EditText widthInput = (EditText) this.input;
            EditText heightInput = (EditText) this.extra;
            // Passes the two EditText views themselves, not their text, to addResolution.
            preference.addResolution(widthInput, heightInput);
            return;
         }
         case 1: {
            ElementEditController controller = (ElementEditController) this.owner;
            Element element = (Element) this.input;
            SuperPageLayout page = (SuperPageLayout) this.extra;
            Context context = controller.context;
            // Frames can only be requested when the controller's context is a Game; from any other
            // context a toast is shown instead.
            if (!(context instanceof Game)) {
               Toast.makeText(context, R.string.crown_auto_color_no_frame, Toast.LENGTH_SHORT).show();
            } else {
               // The request object carries the controller, element and page so the Game's answer
               // can be tied back to this element.
               UnknownTypeHandler.requestFrame((Game) context, new LevelRequirement(20, controller, element, page, false));
            }
            return;
         }
         case 2: {
            PanelMode overlayRole = PanelMode.OVERLAY;
            View button = (LinearLayout) this.owner;
            Capability action = (Capability) this.input;
            FloatBallManager manager = (FloatBallManager) this.extra;
            // Haptic feedback happens before any check, so it plays even when the action then does
            // nothing.
            button.performHapticFeedback(3);
            Capability sessionControls = Capability.SESSION_CONTROLS;
            // The session-controls action keeps the menu system open and swaps in a submenu. Every
            // other action hides the menu first, runs, and then schedules auto-hide.
            if (action == sessionControls) {
               Context context = manager.getContext();
               if (context != null) {
                  HostActionDispatcher listener = manager.listener;
                  // All four checks must pass. If any fails, the click does nothing visible, and
                  // no auto-hide is scheduled on this path.
                  if (listener != null && manager.canAttach(context) && manager.isBallAttached()
                        && manager.hasCapability(sessionControls)) {
                     FloatBallView submenu = null;
                     // A RuntimeException while building the submenu is logged and leaves submenu
                     // null, so the root menu stays shown.
                     try {
                        submenu = listener.createFloatBallView(context, new FloatBallCallback(manager, 3),
                              new FloatBallCallback(manager, 4));
                     } catch (RuntimeException e) {
                        Log.e("FloatBallManager", "Unable to create session controls submenu", e);
                     }
                     if (submenu == null) {
                        Log.w("FloatBallManager", "Session controls capability was advertised without a submenu view");
                     } else if (submenu.getParent() != null) {
                        Log.w("FloatBallManager", "Session controls submenu view is already attached; keeping root menu");
                     } else {
                        // The submenu fills a fresh FrameLayout, which is the view handed to
                        // showMenuView.
                        ViewGroup container = new FrameLayout(context);
                        container.addView(submenu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        // Manager bounds are clamped to at least 1 pixel on each axis, so the
                        // min() limits below never become zero or negative.
                        int width = manager.bounds.width();
                        if (width < 1) {
                           width = 1;
                        }
                        int height = manager.bounds.height();
                        if (height < 1) {
                           height = 1;
                        }
                        Context metricsContext = manager.getContext();
                        Resources resources;
                        DisplayMetrics displayMetrics;
                        float density;
                        // Density falls back to 1.0 when no context, resources or metrics are
                        // available, and it is floored at 0.1 below.
                        if (metricsContext != null && (resources = metricsContext.getResources()) != null
                              && (displayMetrics = resources.getDisplayMetrics()) != null) {
                           density = displayMetrics.density;
                        } else {
                           density = 1.0F;
                        }
                        if (width < 1) {
                           width = 1;
                        }
                        if (height < 1) {
                           height = 1;
                        }
                        if (density < 0.1F) {
                           density = 0.1F;
                        }
                        // Two 12dp margins, each rounded to pixels. With density 2.0, (int)(24.5)
                        // = 24, so margins = 48.
                        int margins = (int) (12.0F * density + 0.5F) * 2;
                        int availableWidth = width - margins;
                        // Width is min(248dp, width minus margins but at least 1, width). With
                        // width 400 and density 2.0: min(496, min(352, 400)) = 352.
                        int menuWidth = Math.min((int) (248.0F * density + 0.5F),
                              Math.min(availableWidth < 1 ? 1 : availableWidth, width));
                        // Height is the smallest of 332dp, 74% of height, height minus margins
                        // (each at least 1), and height. With height 800 and density 2.0, the
                        // candidates are 664, 592, 752 and 800, so the result is 592.
                        int menuHeight = (int) (332.0F * density + 0.5F);
                        int scaledHeight = (int) (height * 0.74F);
                        int availableHeight = height - margins;
                        int[] limits = {scaledHeight < 1 ? 1 : scaledHeight, availableHeight >= 1 ? availableHeight : 1, height};
                        for (int i = 0; i < 3; i++) {
                           menuHeight = Math.min(menuHeight, limits[i]);
                        }
                        WindowManager.LayoutParams params = FloatBallManager.createMenuParams(menuWidth, menuHeight);
                        // The current menu is hidden before the submenu container is shown under
                        // the "session-controls" tag.
                        manager.hideMenu(false);
                        manager.showMenuView(container, params, "session-controls");
                     }
                  }
               }
            } else {
               // The menu is hidden even when no listener is set; auto-hide is still scheduled
               // below in that case.
               manager.hideMenu(false);
               HostActionDispatcher listener = manager.listener;
               if (listener != null) {
                  // Branches follow Capability ordinals, so reordering that enum's constants
                  // changes which action each button runs.
                  switch (action.ordinal()) {
                     case 0: {
                        Game game = (Game) ((StreamPayload) listener.payload).game;
                        // Runs only while connected with a session. If the second screen is
                        // enabled but has no active panel, nothing happens. Otherwise the second
                        // screen is toggled: an enabled one is closed, a disabled one is reopened.
                        if (game.connected && game.sessionConfig != null) {
                           if (!game.secondScreenDisabled) {
                              SecondScreenController controller = game.secondScreenController;
                              if (controller == null || !controller.panelActive) {
                                 break;
                              }
                           }
                           if (!game.secondScreenDisabled) {
                              // Closing marks the second screen disabled, disposes and drops its
                              // controller, notifies the Game, and resizes the stream view to the
                              // full stream size when a view exists.
                              game.secondScreenDisabled = true;
                              SecondScreenController controller = game.secondScreenController;
                              if (controller != null) {
                                 controller.dispose();
                              }
                              game.secondScreenController = null;
                              game.onSecondScreenClosed();
                              if (game.streamView != null) {
                                 StreamSize size = game.getStreamSize();
                                 game.resizeStream(size.width, size.height, false);
                              }
                           } else {
                              game.secondScreenDisabled = false;
                              game.openSecondScreen();
                           }
                           // Runs after either direction of the toggle, so the Game's
                           // second-screen state is refreshed in both cases.
                           game.refreshSecondScreenState();
                        }
                        break;
                     }
                     case 1: {
                        Game game = (Game) ((StreamPayload) listener.payload).game;
                        SecondScreenController controller = game.secondScreenController;
                        fallback: {
                           // The panel route needs a live controller, the main thread, and a
                           // secondary panel that supports its first page. Failing any of these
                           // falls through to toggleKeyboard.
                           if (controller != null && Equality.areEqual(Looper.myLooper(), Looper.getMainLooper())
                                 && !controller.generationState.disposed) {
                              SecondScreenPanel panel = controller.secondaryPanel;
                              if (panel != null && panel.supportsFirstPage()) {
                                 // An expanded overlay panel is collapsed first. If it is still
                                 // expanded afterwards, the block is left and the system keyboard
                                 // is toggled instead.
                                 if (controller.panelMode == overlayRole && controller.panelExpanded) {
                                    controller.togglePanel();
                                    if (controller.panelExpanded) {
                                       break fallback;
                                    }
                                 }
                                 SecondScreenPanel current = controller.secondaryPanel;
                                 if (current != null && current.supportsFirstPage()) {
                                    // Only the COMBINED target needs its input page switched to
                                    // page 0 before the trackpad view is checked.
                                    if (current.target == KeyboardDelegate.COMBINED) {
                                       current.showInputPage(0);
                                    }
                                    View pageView = current.trackpadView;
                                    // When the trackpad view is visible, the unlabelled break
                                    // leaves the whole action switch and skips toggleKeyboard. The
                                    // labelled break above leaves only this block.
                                    if (pageView != null && pageView.getVisibility() == 0) {
                                       break;
                                    }
                                 }
                              }
                           }
                        }
                        game.toggleKeyboard();
                        break;
                     }
                     case 2: {
                        SecondScreenController controller = ((Game) ((StreamPayload) listener.payload).game).secondScreenController;
                        rejected: {
                           // Follows the same checks as the keyboard branch, but for the panel's
                           // second page and its secondaryInputView.
                           if (controller != null && Equality.areEqual(Looper.myLooper(), Looper.getMainLooper())
                                 && !controller.generationState.disposed) {
                              SecondScreenPanel panel = controller.secondaryPanel;
                              if (panel != null && panel.supportsSecondPage()) {
                                 if (controller.panelMode == overlayRole && controller.panelExpanded) {
                                    controller.togglePanel();
                                    if (controller.panelExpanded) {
                                       break rejected;
                                    }
                                 }
                                 SecondScreenPanel current = controller.secondaryPanel;
                                 if (current != null && current.supportsSecondPage()) {
                                    current.showInputPage(1);
                                    View pageView = current.secondaryInputView;
                                    if (pageView != null && pageView.getVisibility() == 0) {
                                       // A visible secondary input view ends the action. Every
                                       // other path through this block reaches the warning below
                                       // instead.
                                       break;
                                    }
                                 }
                              }
                           }
                        }
                        AppLog.logger.warning("Float-ball trackpad action rejected by the active panel role");
                        break;
                     }
                     case 3:
                        ((Game) ((StreamPayload) listener.payload).game).toggleOverlay(false);
                        break;
                     case 4:
                        ((Game) ((StreamPayload) listener.payload).game).toggleOverlay(true);
                        break;
                     case 5:
                        break;
                     case 6: {
                        Game game = (Game) ((StreamPayload) listener.payload).game;
                        SessionConfig session = game.sessionConfig;
                        // Screen listing requires a connection and a CYBER_BASE profile. A null
                        // session yields null here, which does not match, so the cyberbase-only
                        // toast is shown.
                        if (game.connected && (session != null ? session.info.profileType : null) == ProfileType.CYBER_BASE) {
                           // While a request is pending, further taps only show a toast, so at
                           // most one screen request runs at a time.
                           if (game.screenRequestPending) {
                              Toast.makeText(game, R.string.float_ball_request_in_progress, Toast.LENGTH_SHORT).show();
                              break;
                           }
                           // Each request gets the next id, for example 4 becomes 5. The id is
                           // passed to the result handler and checked with isCurrentScreenRequest,
                           // and pending results are cleared before sending.
                           long requestId = game.screenRequestId + 1L;
                           game.screenRequestId = requestId;
                           game.screenRequestPending = true;
                           game.pendingScreens = null;
                           Toast.makeText(game, R.string.float_ball_loading_screens, Toast.LENGTH_SHORT).show();
                           // If requestScreens returns false and this request is still the current
                           // one, the pending flag is reset so a later tap can retry.
                           if (!session.requestScreens(new ScreensResultHandler(game, session, requestId, 0), new ScreenErrorHandler(3))
                                 && game.isCurrentScreenRequest(session, requestId)) {
                              game.screenRequestPending = false;
                              Toast.makeText(game, R.string.ssk_display_session_not_ready, Toast.LENGTH_SHORT).show();
                           }
                           break;
                        }
                        Toast.makeText(game, R.string.float_ball_screen_cyberbase_only, Toast.LENGTH_SHORT).show();
                        break;
                     }
                     case 7: {
                        Game game = (Game) ((StreamPayload) listener.payload).game;
                        SessionConfig session = game.sessionConfig;
                        if (game.connected && session != null) {
                           if (game.qualityRequestPending) {
                              Toast.makeText(game, R.string.float_ball_request_in_progress, Toast.LENGTH_SHORT).show();
                              break;
                           }
                           // The offered options depend on the current stream width, height and
                           // fps. The session's current bitrate is then matched against them to
                           // find the active level.
                           List options = QualityPresets.resolutionsOf(game.getStreamConfig().width,
                                 game.getStreamConfig().height, game.getStreamConfig().fps);
                           int bitrate = session.info.getVideoConfig().bitrateKbps;
                           QualityLevel currentLevel = QualityPresets.match(bitrate, options);
                           String currentLabel;
                           if (currentLevel != null) {
                              int ordinal = currentLevel.ordinal();
                              int labelRes;
                              // Level ordinals map as 0 to smooth, 1 to high and 2 to original.
                              // Any other ordinal reports the unmatched branch and returns without
                              // showing a dialog.
                              if (ordinal != 0) {
                                 if (ordinal != 1) {
                                    if (ordinal != 2) {
                                       ErrorReporter.noWhenBranchMatched();
                                       return;
                                    }
                                    labelRes = R.string.float_ball_quality_original;
                                 } else {
                                    labelRes = R.string.float_ball_quality_high;
                                 }
                              } else {
                                 labelRes = R.string.float_ball_quality_smooth;
                              }
                              currentLabel = game.getString(labelRes);
                              if (currentLabel == null) {
                                 currentLabel = game.getString(R.string.float_ball_quality_custom);
                              }
                           } else {
                              // When no option matches the current bitrate, the title labels the
                              // quality as custom.
                              currentLabel = game.getString(R.string.float_ball_quality_custom);
                           }
                           QualityPickerView picker = new QualityPickerView(game);
                           // The holder is created before the dialog exists, so every select
                           // handler can reach the dialog once it is assigned after create().
                           ValueRef dialogHolder = new ValueRef();
                           Iterable iterable = (Iterable) options;
                           // Initial capacity comes from collectionSizeOrDefault with 10 as the
                           // default.
                           ArrayList items = new ArrayList<>(ListUtils.collectionSizeOrDefault(iterable, 10));
                           for (QualityOption option : (Iterable<QualityOption>) iterable) {
                              int ordinal = option.level.ordinal();
                              int labelRes;
                              if (ordinal != 0) {
                                 if (ordinal != 1) {
                                    if (ordinal != 2) {
                                       ErrorReporter.noWhenBranchMatched();
                                       return;
                                    }
                                    labelRes = R.string.float_ball_quality_original;
                                 } else {
                                    labelRes = R.string.float_ball_quality_high;
                                 }
                              } else {
                                 labelRes = R.string.float_ball_quality_smooth;
                              }
                              String label = game.getString(labelRes);
                              // The row for the matched level is marked as current. When no level
                              // matched, no row is marked.
                              items.add(new QualityItem(label, Game.formatBitrate(option.bitrate), option.level == currentLevel,
                                    new QualitySelectHandler(dialogHolder, option, bitrate, game, session)));
                           }
                           String title = game.getString(R.string.float_ball_quality_title, currentLabel,
                                 Game.formatBitrate(bitrate));
                           picker.setOptions(title, items);
                           Dialog dialog = new AlertDialog.Builder(game, R.style.AppDialogStyle)
                                 .setTitle(R.string.float_ball_stream_quality).setView(picker)
                                 .setNegativeButton(android.R.string.cancel, null).create();
                           // The dialog goes into the holder before show(), so a selection can
                           // already reach it. Styling comes after show(), once the dialog's views
                           // are built.
                           dialogHolder.value = dialog;
                           dialog.show();
                           DialogStyleUtil.styleDialog((AlertDialog) dialogHolder.value, game);
                           // The scale status row appears only for supported profile and host
                           // combinations. Otherwise both of its views are hidden.
                           if (WindowsScaleSupport.isSupported(session.info.profileType, session.info.hostPlatform)) {
                              String scaleTitle = game.getString(R.string.ssk_windows_scale_title);
                              String scaleLoading = game.getString(R.string.ssk_windows_scale_loading);
                              picker.setScaleStatus(scaleTitle, scaleLoading);
                              // If the request cannot be sent, the status switches from loading to
                              // not-ready. The break skips the code that hides the row.
                              if (!session.requestWindowsScale(new WindowsScaleCallback(game, session, picker, 0),
                                    new SessionRunnable(6, session))) {
                                 String notReadyTitle = game.getString(R.string.ssk_windows_scale_title);
                                 String notReady = game.getString(R.string.ssk_windows_scale_not_ready);
                                 picker.setScaleStatus(notReadyTitle, notReady);
                              }
                              break;
                           }
                           picker.scaleTitleView.setVisibility(View.GONE);
                           picker.scaleStatusView.setVisibility(View.GONE);
                        }
                        break;
                     }
                     case 8: {
                        Game game = (Game) ((StreamPayload) listener.payload).game;
                        if (game.connected && game.sessionConfig != null) {
                           // Checks run in order: host mic unavailable, mic disabled in config, no
                           // controller. Only when all three pass is the live mic toggled.
                           if (game.getStreamConfig().micHostUnavailable) {
                              Toast.makeText(game, game.getString(R.string.mic_host_unavailable), Toast.LENGTH_SHORT).show();
                              break;
                           }
                           if (!game.getStreamConfig().enableMic) {
                              // Enabling the mic only saves the config for the next connection;
                              // the current stream's mic is not started here.
                              game.getStreamConfig().enableMic = true;
                              game.savePrefConfig();
                              Toast.makeText(game, game.getString(R.string.mic_enabled_next_connection), Toast.LENGTH_LONG).show();
                              break;
                           }
                           MicController micController = game.micController;
                           if (micController == null) {
                              Toast.makeText(game, game.getString(R.string.mic_host_unavailable), Toast.LENGTH_SHORT).show();
                              break;
                           }
                           micController.toggle();
                           break;
                        }
                        // Without a connection or session, this shows the same unavailable toast
                        // as a missing host mic.
                        Toast.makeText(game, game.getString(R.string.mic_host_unavailable), Toast.LENGTH_SHORT).show();
                        break;
                     }
                     case 9: {
                        StreamPayload payload = (StreamPayload) listener.payload;
                        Activity game = (Game) payload.game;
                        // No dialog is built for a finishing or destroyed activity, since a dialog
                        // window cannot be shown for it.
                        if (!game.isFinishing() && !game.isDestroyed()) {
                           // Any earlier stream dialog is dismissed first, so payload.dialog only
                           // ever refers to the one just shown.
                           Dialog previous = (AlertDialog) payload.dialog;
                           if (previous != null) {
                              previous.dismiss();
                           }
                           AlertDialog dialog = new AlertDialog.Builder(game, R.style.AppDialogStyle)
                                 .setTitle(R.string.float_ball_exit_stream_title)
                                 .setMessage(R.string.float_ball_exit_stream_message)
                                 .setNegativeButton(android.R.string.cancel, null)
                                 .setPositiveButton(R.string.float_ball_exit_stream_confirm,
                                       new StreamActionListener(payload, 1)).create();
                           // The dismiss listener is given this exact dialog instance, and the
                           // confirm and dismiss handlers share mode 1 here; the terminate branch
                           // uses mode 0.
                           dialog.setOnDismissListener(new StreamDismissListener(payload, dialog, 1));
                           payload.dialog = dialog;
                           dialog.show();
                           DialogStyleUtil.styleDialog(dialog, game);
                        }
                        break;
                     }
                     case 10: {
                        StreamPayload payload = (StreamPayload) listener.payload;
                        Activity game = (Game) payload.game;
                        // Same as the exit dialog above, but with terminate texts and handlers in
                        // mode 0.
                        if (!game.isFinishing() && !game.isDestroyed()) {
                           Dialog previous = (AlertDialog) payload.dialog;
                           if (previous != null) {
                              previous.dismiss();
                           }
                           AlertDialog dialog = new AlertDialog.Builder(game, R.style.AppDialogStyle)
                                 .setTitle(R.string.float_ball_terminate_stream_title)
                                 .setMessage(R.string.float_ball_terminate_stream_message)
                                 .setNegativeButton(android.R.string.cancel, null)
                                 .setPositiveButton(R.string.float_ball_terminate_stream_confirm,
                                       new StreamActionListener(payload, 0)).create();
                           dialog.setOnDismissListener(new StreamDismissListener(payload, dialog, 0));
                           payload.dialog = dialog;
                           dialog.show();
                           DialogStyleUtil.styleDialog(dialog, game);
                        }
                        break;
                     }
                     default:
                        // An unexpected ordinal returns before scheduleAutoHide, so the menu stays
                        // hidden without a timer.
                        ErrorReporter.noWhenBranchMatched();
                        return;
                  }
                  action.toString();
               }
               // Reached after every handled action, and also when the manager has no listener.
               manager.scheduleAutoHide();
            }
            return;
         }
         case 3: {
            IperfController controller = (IperfController) this.owner;
            Button runButton = (Button) this.input;
            Button stopButton = (Button) this.extra;
            PcView pcView = controller.pcView;
            EditText serverInput = controller.serverInput;
            // An empty server after trimming falls through to the invalid-server toast.
            String server = StringBlankUtils.trim(serverInput.getText().toString()).toString();
            if (server.length() != 0) {
               // The server text is refused if it contains any of ; & | ` < > $ ( ) anywhere.
               Pattern pattern = Pattern.compile(".*[;&|`<>\\$\\(\\)].*");
               if (!pattern.matcher(server).matches()) {
                  EditText portInput = controller.portInput;
                  String port = StringBlankUtils.trim(portInput.getText().toString()).toString();
                  // Five digits at most fits an int, so parseInt cannot overflow. For example,
                  // "70000" matches the pattern but fails the range check, while "0" passes both.
                  Pattern digits = Pattern.compile("\\d{1,5}");
                  // The port must be one to five digits, at most 65535.
                  if (digits.matcher(port).matches() && Integer.parseInt(port) <= 65535) {
                     // Any running process is destroyed and dropped, and old output is cleared, so
                     // the new run starts with empty output and one process.
                     Process process = controller.process;
                     if (process != null) {
                        process.destroy();
                     }
                     controller.process = null;
                     controller.outputLines.clear();
                     TextView outputView = controller.outputView;
                     outputView.setText("");
                     // The button update is posted to the UI thread before the worker thread
                     // starts. The worker gets the same two buttons.
                     BackgroundTask buttonState = new BackgroundTask(1, runButton, stopButton, controller, false);
                     controller.pcView.runOnUiThread(buttonState);
                     new Thread(new DispatchTask(controller, runButton, stopButton, 10)).start();
                     return;
                  }
                  Toast.makeText(pcView, R.string.iperf_invalid_port, Toast.LENGTH_SHORT).show();
                  return;
               }
            }
            Toast.makeText(pcView, R.string.iperf_invalid_server, Toast.LENGTH_SHORT).show();
            return;
         }
         case 4: {
            PcGridAdapter adapter = (PcGridAdapter) this.owner;
            ComputerDetails details = (ComputerDetails) this.input;
            View itemView = (View) this.extra;
            PcViewInsetsListener clickListener = adapter.clickListener;
            // Nothing happens if the adapter has no click listener set.
            if (clickListener != null) {
               PcView pcView = clickListener.pcView;
               pcView.showPcMenu(details, itemView);
            }
            return;
         }
         case 5: {
            SecondScreenPanel panel = (SecondScreenPanel) this.owner;
            Button button = (Button) this.input;
            SharedPreferences settings = (SharedPreferences) this.extra;
            // One selection callback is shared by every fps row and is given the SharedPreferences
            // passed in as extra.
            BackgroundTask2 onSelected = new BackgroundTask2(button, panel, settings, 6);
            // The current fps is read from the default preferences of the host activity under
            // "list_fps", defaulting to "60".
            SharedPreferences preferences = PreferenceNames.getDefaultSharedPreferences(panel.host.activity);
            String currentFps = preferences.getString("list_fps", "60");
            Context context = panel.context;
            String title = context.getString(R.string.ssk_select_frame_rate);
            ViewGroup section = SecondScreenPanel.createSection(panel, title);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            for (Object option : panel.fpsOptions) {
               String fps = (String) option;
               String label = context.getString(R.string.ssk_fps_value, fps);
               View item = panel.createMenuItem(label, new SettingTask(fps, currentFps, panel, preferences, onSelected, 0));
               // The row whose value equals the stored fps gets the highlighted background; at
               // most one row matches, unless fpsOptions repeats a value.
               if (fps.equals(currentFps)) {
                  item.setBackground(SecondScreenPanel.buildBackground(panel, true, true));
               }
               list.addView(item);
            }
            section.addView(list);
            return;
         }
         case 6: {
            PreferenceController controller = (PreferenceController) this.owner;
            CategoryViewHolder holder = (CategoryViewHolder) this.input;
            CategoryItem item = (CategoryItem) this.extra;
            // The binding position can be RecyclerView.NO_POSITION (-1) while the holder is
            // unbound. The range check then ignores the click.
            int position = holder.getBindingAdapterPosition();
            StreamSettings settings = controller.settings;
            ArrayList categoryItems = settings.categoryItems;
            if (position >= 0 && position < categoryItems.size()) {
               int previous = settings.selectedCategory;
               settings.selectedCategory = position;
               // Both the old and the new row are redrawn, but the old one only if its index is
               // still in range.
               if (previous >= 0 && previous < categoryItems.size()) {
                  controller.notifyItemChanged(previous);
               }
               controller.notifyItemChanged(settings.selectedCategory);
               String categoryKey = item.key;
               StreamSettings.SettingsFragment fragment = null;
               Fragment current = settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
               if (current instanceof StreamSettings.SettingsFragment) {
                  fragment = (StreamSettings.SettingsFragment) current;
               }
               if (fragment != null) {
                  ArrayList categories = fragment.categories;
                  int size = categories.size();
                  for (int index = 0; index < size; index++) {
                     String key = ((PreferenceCategory) categories.get(index)).getKey();
                     // A category without a key is matched by the fallback key UiHelpers builds
                     // from its index, which is presumably the same key the navigation items
                     // carry.
                     if (key == null) {
                        key = UiHelpers.concat(index, "category_");
                     }
                     if (key.equals(categoryKey)) {
                        // Only the first category with a matching key is used; the break below
                        // stops the search.
                        if (index >= 0 && index < categories.size()) {
                           PreferenceCategory category = (PreferenceCategory) categories.get(index);
                           RecyclerView listView = fragment.getListView();
                           int adapterPosition;
                           // Prefer the cached category positions, otherwise search the adapter
                           resolve: {
                              if (listView != null && category != null) {
                                 // Cached positions are trusted only when flagged valid and sized
                                 // like the category list. The loop finds the category's index by
                                 // identity, for example index 1 with cache {0, 5, 12} gives
                                 // position 5.
                                 if (fragment.positionsValid && fragment.categoryPositions.length == categories.size()) {
                                    int count = categories.size();
                                    int found = 0;
                                    int next = 0;
                                    while (true) {
                                       if (next < count) {
                                          Object candidate = categories.get(next);
                                          next++;
                                          if ((PreferenceCategory) candidate != category) {
                                             found++;
                                             continue;
                                          }
                                       } else {
                                          // When the category is not in the list, found becomes -1
                                          // and the adapter search below runs instead.
                                          found = -1;
                                       }
                                       if (found >= 0) {
                                          adapterPosition = fragment.categoryPositions[found];
                                          break resolve;
                                       }
                                       break;
                                    }
                                 }
                                 // This fallback scans the adapter items by identity. If nothing
                                 // matches, or there is no list or category, the position is -1
                                 // and no scroll happens.
                                 RecyclerView.Adapter adapter = listView.getAdapter();
                                 if (adapter instanceof PreferenceGroupAdapter) {
                                    PreferenceGroupAdapter categoryAdapter = (PreferenceGroupAdapter) adapter;
                                    int count = categoryAdapter.getItemCount();
                                    for (adapterPosition = 0; adapterPosition < count; adapterPosition++) {
                                       if (categoryAdapter.getItem(adapterPosition) == category) {
                                          break resolve;
                                       }
                                    }
                                 }
                              }
                              adapterPosition = -1;
                           }
                           if (adapterPosition >= 0) {
                              // The pending flag and the current index are set before the scroll
                              // is requested.
                              fragment.scrollPending = true;
                              fragment.currentCategoryIndex = index;
                              RecyclerView scrollView = fragment.getListView();
                              if (scrollView != null) {
                                 RecyclerView.LayoutManager layoutManager = scrollView.getLayoutManager();
                                 if (layoutManager instanceof LinearLayoutManager) {
                                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                                    // The 2dp offset is converted to pixels and rounded, for
                                    // example 6 pixels at density 3.0.
                                    int offset = Checks.roundToInt(2.0F * fragment.getResources().getDisplayMetrics().density);
                                    // scrollToPositionWithOffset sets the pending scroll and drops a
                                    // saved anchor, so a restored state does not override it.
                                    linearManager.scrollToPositionWithOffset(adapterPosition, offset);
                                 }
                              }
                           }
                        }
                        break;
                     }
                  }
               }
               // Choosing a category collapses the expanded navigation and saves that state in the
               // "settings_navigation" preferences, even when no fragment or matching category was
               // found.
               if (settings.categoryNavExpanded) {
                  settings.categoryNavExpanded = false;
                  settings.getSharedPreferences("settings_navigation", Context.MODE_PRIVATE).edit().putBoolean("category_nav_expanded", false).apply();
                  settings.updateCategoryNav();
               }
            }
            return;
         }
         case 7: {
            EditText urlInput = (EditText) this.input;
            StreamSettings.SettingsFragment fragment = (StreamSettings.SettingsFragment) this.owner;
            Dialog dialog = (AlertDialog) this.extra;
            String text = null;
            Editable editable = urlInput.getText();
            if (editable != null) {
               text = editable.toString();
            }
            // A null Editable is treated as empty text and then trimmed.
            String url = StringBlankUtils.trim(text != null ? text : "").toString();
            // Blank input puts an error on the field and leaves the dialog open for another try.
            if (StringBlankUtils.isBlank(url)) {
               urlInput.setError(fragment.getString(R.string.hint_crown_share_import_url));
            } else {
               dialog.dismiss();
               String trimmedUrl = StringBlankUtils.trim(url).toString();
               if (!StringPrefixUtils.startsWith(trimmedUrl, "https://", true)
                     && !StringPrefixUtils.startsWith(trimmedUrl, "http://", true)) {
                  UiHelpers.showToast(fragment, R.string.toast_crown_share_url_invalid, 1);
               } else {
                  // The background task receives the application context rather than the fragment.
                  Context applicationContext = fragment.requireContext().getApplicationContext();
                  Toast.makeText(fragment.getContext(), R.string.toast_crown_share_url_loading, Toast.LENGTH_SHORT).show();
                  BackgroundRunner.run("CrownShareUrlImport", new BackgroundTask2(fragment, trimmedUrl, applicationContext, 7));
               }
            }
            return;
         }
         default: {
            ElementEditor editor = (ElementEditor) this.owner;
            Dialog dialog = (AlertDialog) this.input;
            SuperPageLayout page = (SuperPageLayout) this.extra;
            // The dialog is optional here and is dismissed only when present.
            if (dialog != null) {
               dialog.dismiss();
            }
            SuperPageLayout infoPage = editor.getInfoPage();
            // The info page becomes the target page's last page, and the return handler is given
            // the editor and that info page before the target page is shown.
            page.setLastPage(infoPage);
            page.setPageReturnListener(new PageReturnHandler(23, editor, infoPage, false));
            editor.elementController.host.getPageNavigator().showPage(page);
            return;
         }
      }
   }
}
