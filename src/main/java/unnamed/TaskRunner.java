/*
 * Runs one of several small tasks on whatever thread executes it, chosen by the kind code given at
 * construction, with first and second as that task's two inputs. Each branch casts first and
 * second to its own types: microphone capture, listener and callback delivery, grid setup,
 * performance overlay refresh, a forced transport upload, font delivery, panel and scroll updates,
 * toasts, shortcut relaunch, settings list wiring, config sync results and USB device handling.
 * The caller must pair each kind with objects of the matching types, since every cast is unchecked
 * and fails at run time on a mismatch.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.hardware.usb.UsbDevice;
import android.media.AudioRecord;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.limelight.PcView;
import com.limelight.ShortcutTrampoline;
import com.limelight.binding.input.driver.UsbDriverService;
import com.limelight.codexmicro.CodexMicroSurfaceView;
import com.limelight.preferences.SettingsAdapterObserver;
import com.limelight.preferences.SettingsListCallback;
import com.limelight.preferences.StreamSettings;
import com.limelight.thor.cyberpalm.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Triple;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch of run; values 0 to 14 have their own branch and any other value takes
     * the USB device branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The first argument becomes first and the third becomes second, with kind between them in the
     * parameter list.
     */
    public TaskRunner(Object obj, int kind, Object second) {
        this.kind = kind;
        this.first = obj;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MicrophoneStream audioRecorder = (MicrophoneStream) this.first;
                AudioRecord audioRecord = (AudioRecord) this.second;
                // Raises the priority of the thread that executes this task, not of the thread
                // that built it.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                final int bufferSize = audioRecorder.bufferSize;
                final AtomicBoolean running = audioRecorder.running;
                // One buffer of bufferSize bytes is reused for every read, so onAudioData receives
                // the same array each time, with bytesRead telling how much of it is valid.
                byte[] readBuffer = new byte[bufferSize];
                try {
                    // The loop stops when running is cleared elsewhere or on one of three read
                    // errors; a read of 0 or any other non-positive code is neither delivered nor
                    // fatal, so the loop simply reads again.
                    while (running.get()) {
                        int bytesRead = audioRecord.read(readBuffer, 0, bufferSize);
                        if (bytesRead > 0) {
                            audioRecorder.onAudioData(bytesRead, readBuffer);
                            continue;
                        }
                        // These three codes match the AudioRecord error constants named in the
                        // messages; each one logs a warning and ends capture.
                        if (bytesRead == -3) {
                            AppLogger.logger.warning("AudioRecord read failed: ERROR_INVALID_OPERATION");
                            break;
                        } else if (bytesRead == -2) {
                            AppLogger.logger.warning("AudioRecord read failed: ERROR_BAD_VALUE");
                            break;
                        } else if (bytesRead == -6) {
                            AppLogger.logger.warning("AudioRecord read failed: ERROR_DEAD_OBJECT");
                            break;
                        }
                    }
                } catch (SecurityException permError) {
                    AppLogger.logger.severe("Microphone permission was revoked: " + permError.getMessage());
                } catch (Exception error) {
                    // A failure is logged only while running is still set, so exceptions raised
                    // after capture was stopped pass without a log entry.
                    if (running.get()) {
                        AppLogger.logger.severe("Microphone capture failed: " + error.getMessage());
                    }
                } finally {
                    // Runs on every exit path, clearing running so other readers see that capture
                    // ended, then handing the recorder over for release.
                    running.set(false);
                    audioRecorder.releaseRecorder(audioRecord);
                }
                return;
            }
            case 1: {
                SingleArgFunction listener = (SingleArgFunction) this.first;
                Object result = this.second;
                // Wraps the raw result in ResultUtils before handing it to the listener.
                listener.apply(new ResultUtils(result));
                return;
            }
            case 2: {
                PcView pcView = (PcView) this.first;
                GridView gridView = (GridView) this.second;
                pcView.setupGrid(gridView);
                return;
            }
            case 3: {
                PerformanceStats statsUpdateRunnable2 = (PerformanceStats) this.second;
                PerformanceOverlay overlayManager7 = (PerformanceOverlay) this.first;
                // Shows the overlay at full opacity once, when it is enabled and not yet shown;
                // overlayShown keeps later runs from repeating this or calling onOverlayShown
                // again, and nothing happens while overlayView is null.
                if (!(!(overlayManager7.settings.enablePerfOverlay)) && !overlayManager7.overlayShown) {
                    View view = overlayManager7.overlayView;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                        View context = overlayManager7.overlayView;
                        if (context != null) {
                            context.setAlpha(1.0f);
                        }
                        overlayManager7.overlayShown = true;
                        overlayManager7.onOverlayShown();
                    }
                }
                PerformanceItem[] bindings = overlayManager7.performanceItems;
                // A null item array is reported as an uninitialized property; if
                // throwUninitialized returns, throw null still ends the run with a
                // NullPointerException.
                if (bindings == null) {
                    Comparisons.throwUninitialized("performanceItems");
                    throw null;
                }
                for (PerformanceItem binding : bindings) {
                    // Only enabled items are rewritten; disabled items keep their previous text.
                    if (binding.isEnabled()) {
                        PerformanceMetric metric = binding.metric;
                        TextView textView = binding.textView;
                        // Metrics are matched by their position in the enum
                        switch (metric.ordinal()) {
                            case 0: {
                                // Dereferencing textView here makes a null view fail before any
                                // formatting is done.
                                textView.getClass();
                                // Formats resolution and refresh rate; for example 1920, 1080 and
                                // 59.94 give 1920x1080@60.
                                String f = String.format("%dx%d@%.0f", Arrays.copyOf(new Object[]{Integer.valueOf(statsUpdateRunnable2.width), Integer.valueOf(statsUpdateRunnable2.height), Float.valueOf(statsUpdateRunnable2.refreshRate)}, 3));
                                Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                                // Field 6 is Calendar.DAY_OF_YEAR; the date label is rebuilt only
                                // when that value differs from the cached day, not on every
                                // refresh.
                                int it = cal.get(6);
                                if (it != overlayManager7.dateDayOfYear) {
                                    overlayManager7.dateLabel = Comparisons.formatDate(Comparisons.currentDate());
                                    overlayManager7.dateDayOfYear = it;
                                }
                                // Every item builds its text through buildItemText, passing the
                                // view's current text size as the last argument.
                                textView.setText(overlayManager7.buildItemText(null, f, "", null, overlayManager7.dateLabel, Float.valueOf(textView.getTextSize())));
                                break;
                            }
                            case 1: {
                                textView.getClass();
                                // The codec label comes from the video format, and a non-breaking
                                // space plus HDR is appended when the stream is HDR.
                                CodecInfo codec = PerformanceOverlay.codecFor(statsUpdateRunnable2.videoFormat);
                                String labelName = codec.label;
                                String str2 = statsUpdateRunnable2.hdr ? DensityConversions.concat(labelName, "\u00A0HDR") : labelName;
                                textView.setText(overlayManager7.buildItemText(null, str2, "", null, null, Float.valueOf(textView.getTextSize())));
                                // Only the codec item also changes its typeface, to a bold medium
                                // sans-serif.
                                textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
                                break;
                            }
                            case 2: {
                                textView.getClass();
                                // The frame-generation figure is added only when generatedFps
                                // exceeds 0.5, so a zero rate shows just the received and rendered
                                // counts; non-breaking spaces and word joiners keep each figure
                                // from wrapping.
                                String string = statsUpdateRunnable2.generatedFps > 0.5f ? String.format("Rx\u00A0%.0f\u00A0\u2060/\u2060\u00A0Rd\u00A0%.0f\u00A0\u2060/\u2060\u00A0FG\u00A0%.0f", Arrays.copyOf(new Object[]{Float.valueOf(statsUpdateRunnable2.receivedFps), Float.valueOf(statsUpdateRunnable2.renderedFps), Float.valueOf(statsUpdateRunnable2.generatedFps)}, 3)) : String.format("Rx\u00A0%.0f\u00A0\u2060/\u2060\u00A0Rd\u00A0%.0f", Arrays.copyOf(new Object[]{Float.valueOf(statsUpdateRunnable2.receivedFps), Float.valueOf(statsUpdateRunnable2.renderedFps)}, 2));
                                textView.setText(overlayManager7.buildItemText(null, string, "FPS", Integer.valueOf(-15869196), null, Float.valueOf(textView.getTextSize())));
                                break;
                            }
                            case 3: {
                                textView.getClass();
                                // Loss is shown to two decimals, in one colour below 5 percent and
                                // another from 5 upward; for example 4.99 takes the first and 5.00
                                // the second.
                                textView.setText(overlayManager7.buildItemText(Integer.valueOf(R.drawable.phc_perf_signal), String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(statsUpdateRunnable2.lossPercent)}, 1)), "%", Integer.valueOf(statsUpdateRunnable2.lossPercent < 5.0f ? -8544899 : -4883075), null, Float.valueOf(textView.getTextSize())));
                                break;
                            }
                            case 4: {
                                // For example, a packed value of (12L << 32) | 3 prints
                                // latencyLabel followed by 12 ± 3.
                                textView.getClass();
                                // The packed latency value holds two ints: upper and lower 32 bits
                                textView.setText(overlayManager7.buildItemText(Integer.valueOf(R.drawable.phc_perf_gauge), String.format("%s\u00A0\u00A0\u00A0%d\u00A0\u00B1\u00A0%d", Arrays.copyOf(new Object[]{statsUpdateRunnable2.latencyLabel, Integer.valueOf((int) (statsUpdateRunnable2.latencyPair >> 32)), Integer.valueOf((int) statsUpdateRunnable2.latencyPair)}, 3)), "ms", Integer.valueOf(-4395565), null, Float.valueOf(textView.getTextSize())));
                                break;
                            }
                            case 5: {
                                textView.getClass();
                                // At 15 ms or more the timer icon is dropped and an emoji string
                                // is passed in its place, while below that the icon shows and no
                                // emoji is passed; for example 14.99 keeps the icon and 15.00
                                // swaps it.
                                boolean hasEmoji = statsUpdateRunnable2.frameTimeMs >= 15.0f;
                                Integer valueOf4 = hasEmoji ? null : Integer.valueOf(R.drawable.phc_perf_timer);
                                String emoji = hasEmoji ? "\ud83e\udd75" : null;
                                textView.setText(overlayManager7.buildItemText(valueOf4, String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(statsUpdateRunnable2.frameTimeMs)}, 1)), "ms", Integer.valueOf(-2779165), emoji, Float.valueOf(textView.getTextSize())));
                                break;
                            }
                            case 6: {
                                textView.getClass();
                                // With no render samples, a fixed text label replaces the render
                                // time instead of a reading.
                                if (statsUpdateRunnable2.renderSampleCount > 0) {
                                    textView.setText(overlayManager7.buildItemText(Integer.valueOf(R.drawable.phc_perf_monitor), String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(statsUpdateRunnable2.renderTimeMs)}, 1)), "ms", Integer.valueOf(-16738680), null, Float.valueOf(textView.getTextSize())));
                                    break;
                                } else {
                                    textView.setText(overlayManager7.buildItemText(null, "CyberPalm", "", Integer.valueOf(-16738680), "\ud83e\uddcb", Float.valueOf(textView.getTextSize())));
                                    break;
                                }
                            }
                            // Metric 7 leaves its text view unchanged.
                            case 7:
                                break;
                            case 8: {
                                textView.getClass();
                                float percentLow = statsUpdateRunnable2.onePercentLowFps;
                                // A 1% low of zero or less prints a dash instead of a number.
                                if (percentLow <= 0.0f) {
                                    textView.setText(overlayManager7.buildItemText(null, "1%Low\u00A0\u2014", "FPS", Integer.valueOf(-36797), null, Float.valueOf(textView.getTextSize())));
                                } else {
                                    String str3 = String.format("1%%Low\u00A0%.1f", Arrays.copyOf(new Object[]{Float.valueOf(percentLow)}, 1));
                                    int color = -36797;
                                    float rendered = statsUpdateRunnable2.renderedFps;
                                    // Colour is graded against renderedFps: at least 90 percent
                                    // takes one colour, at least 70 percent another, and anything
                                    // lower keeps the default; with 60 rendered, 55 passes the 54
                                    // threshold, 45 reaches only the second tier at 42, and 40
                                    // keeps the default.
                                    if (percentLow >= 0.9f * rendered) {
                                        color = -7278960;
                                    } else if (percentLow >= rendered * 0.7f) {
                                        color = -10432;
                                    }
                                    textView.setText(overlayManager7.buildItemText(null, str3, "FPS", Integer.valueOf(color), null, Float.valueOf(textView.getTextSize())));
                                }
                                break;
                            }
                            default: {
                                // An ordinal outside 0 to 8 reports the mismatch; if that call
                                // returns, this return skips updateLayout and the periodic refresh
                                // below.
                                ErrorReporter.noWhenBranchMatched();
                                return;
                            }
                        }
                    }
                }
                // Layout is updated once, after every item has been written, so text size changes
                // are laid out together.
                overlayManager7.updateLayout();
                long nowMs = System.currentTimeMillis();
                // refresh runs only when at least 15000 ms have passed since lastRefreshMs, which
                // is then reset to the current time.
                if (nowMs - overlayManager7.lastRefreshMs >= 15000) {
                    overlayManager7.lastRefreshMs = nowMs;
                    overlayManager7.refresh();
                }
                return;
            }
            case 4: {
                ForcedUploadRequest eventStore = (ForcedUploadRequest) this.first;
                CountDownLatch sendToBackend = (CountDownLatch) this.second;
                try {
                    // Schedules an upload using the context from contextSlot raised to HIGHEST
                    // priority; a SQLException from this is swallowed.
                    TransportContextFactory context = ((TransportContextFactory) eventStore.contextSlot.value).withPriority(Priority.HIGHEST);
                    TransportRuntime.getInstance().scheduler.schedule(context, 1);
                } catch (SQLException e) {
                }
                // Counted down both after a successful schedule and after a swallowed
                // SQLException, so a thread waiting on the latch is released in either case.
                sendToBackend.countDown();
                return;
            }
            case 5: {
                FontCallback thisRef = (FontCallback) this.first;
                Object external = this.second;
                // second must be a Typeface for this cast to succeed.
                thisRef.onFontRetrieved((Typeface) external);
                return;
            }
            case 6: {
                SecondScreenPanel secondScreenPanel = (SecondScreenPanel) this.first;
                GestureEvent gestureEvent = (GestureEvent) this.second;
                // Releases the pressed state of the gesture's control only outside compact mode
                // and only when the micro surface exists.
                if (!secondScreenPanel.compactMode2) {
                    CodexMicroSurfaceView codexMicroSurfaceView = secondScreenPanel.microSurface;
                    if (codexMicroSurfaceView != null) {
                        codexMicroSurfaceView.setControlPressed(gestureEvent, false);
                    }
                }
                return;
            }
            case 7: {
                View view2 = (View) this.first;
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) this.second;
                View view = view2;
                // Centres the child in the scroll view; for example, a left edge of 500, a view
                // width of 400 and a child width of 100 give 500 - 150 = 350, and a negative
                // result for a child near the start is clamped to 0.
                int scrollX = view.getLeft() - (horizontalScrollView.getWidth() - view.getWidth()) / 2;
                horizontalScrollView.smoothScrollTo(scrollX < 0 ? 0 : scrollX, 0);
                return;
            }
            case 8: {
                Activity activity = (Activity) this.first;
                String html = (String) this.second;
                // Shows the string as a long-duration toast, using the activity as context.
                Toast.makeText(activity, html, Toast.LENGTH_LONG).show();
                return;
            }
            case 9: {
                PcView activity3 = (PcView) this.first;
                String html3 = (String) this.second;
                // Does the same as kind 8, with the host typed as PcView.
                Toast.makeText(activity3, html3, Toast.LENGTH_LONG).show();
                return;
            }
            case 10: {
                ShortcutTrampoline host2 = (ShortcutTrampoline) this.first;
                Intent intent2 = (Intent) this.second;
                ArrayList intentStack = host2.intentStack;
                // The new intent is appended last, so it is the final one started; finish is
                // called on the trampoline before the whole stack is launched from it.
                intentStack.add(intent2);
                host2.finish();
                Intent[] intentArray = (Intent[]) intentStack.toArray(new Intent[0]);
                host2.startActivities(intentArray);
                return;
            }
            case 11: {
                DismissRequest request = (DismissRequest) this.first;
                ((AnimatedOverlay) request.overlay).contentView().bringToFront();
                AnimationAndErrorHelper.animateOut(request);
                return;
            }
            case 12: {
                StreamSettings.SettingsFragment settingsFrag = (StreamSettings.SettingsFragment) this.first;
                Object fragment = this.second;
                RecyclerView recyclerView = settingsFrag.settingsList;
                if (recyclerView != null) {
                    StreamSettings kStreamSettings = (StreamSettings) fragment;
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // The adapter observer is registered only while adapterObserver is null,
                    // whereas the child attach listener and list behaviour are added on every run
                    // of this task.
                    if (adapter != null && settingsFrag.adapterObserver == null) {
                        SettingsAdapterObserver dataObserver = new SettingsAdapterObserver(settingsFrag);
                        adapter.registerAdapterDataObserver(dataObserver);
                        settingsFrag.adapterObserver = dataObserver;
                    }
                    recyclerView.addOnChildAttachStateChangeListener(new SettingsListCallback(settingsFrag, kStreamSettings));
                    settingsFrag.attachListBehavior(recyclerView, kStreamSettings);
                }
                return;
            }
            case 13: {
                StreamSettings.SettingsFragment settingsFragment3 = (StreamSettings.SettingsFragment) this.first;
                Serializable result3 = (Serializable) this.second;
                // The result is ignored unless the fragment is still added.
                if (settingsFragment3.isAdded()) {
                    // A FailureResult carries a failure, so the config is applied only for a
                    // successful triple; exceptionOrNull then reports any failure.

                    if (!(result3 instanceof FailureResult)) {
                        Triple pair3 = (Triple) result3;
                        SyncedConfig settings2 = (SyncedConfig) pair3.getFirst();
                        // The third element of the triple becomes the snapshot id before the first
                        // element is applied as the config.
                        settingsFragment3.syncSnapshotId = (String) pair3.getThird();
                        settingsFragment3.applySyncedConfig(settings2);
                    }
                    Throwable th3 = ResultUtils.exceptionOrNull(result3);
                    if (th3 != null) {
                        Log.e("ConfigSync", "Failed to read external configuration sync snapshot", th3);
                        DpUtils.showToast(settingsFragment3, R.string.toast_config_sync_import_failed, 1);
                    }
                }
                return;
            }
            case 14: {
                Callback listener = (Callback) this.first;
                Object wrapped = this.second;
                // Passes second to the callback unchanged, unlike kind 1, which wraps it first.
                listener.invoke(wrapped);

                return;
            }
            default: {
                // Every kind without its own branch lands here; a null device is ignored, and any
                // other device is handed to the service.
                UsbDevice newDevice = (UsbDevice) this.first;
                UsbDriverService service = (UsbDriverService) this.second;
                if (newDevice != null) {
                    int i = UsbDriverService.initState;
                    service.handleUsbDevice(newDevice);
                }
            }
        }
    }
}
