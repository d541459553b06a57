/*
 * Runnable that carries three untyped arguments and a kind selector, so one class can post many
 * small jobs to handlers, threads and executors. run switches on kind and casts first, second and
 * third to the types that case expects. Several cases re-check a token, flag, owner or generation
 * first, so a job queued earlier does nothing once its target has moved on. Kinds 3, 4 and 7
 * delegate to private helpers, and any kind outside 0 through 18 takes the default branch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.limelight.AppView;
import com.limelight.Game;
import com.limelight.PcView;
import com.limelight.preferences.StreamSettings;
import com.limelight.terminal.CyberPalmTerminalActivity;
import com.limelight.thor.cyberpalm.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.xmlpull.v1.XmlPullParserException;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        switch (this.kind) {
            // Selects the card under a focused view. The job does nothing once the view has lost
            // focus. The adapter position must fall inside the item count, with a missing adapter
            // counting as zero items, so a detached view at position -1 is skipped.
            case 0: {
                View view = (View) this.first;
                RecyclerView recyclerView = (RecyclerView) this.second;
                AppView appView = (AppView) this.third;
                if (!view.hasFocus()) {
                    return;
                }
                int index = recyclerView.getChildAdapterPosition(view);
                BaseCardAdapter adapter = appView.adapter;
                if (index >= 0 && index < (adapter != null ? adapter.items.size() : 0)) {
                    BaseCardAdapter appItemValue = appView.adapter;
                    AppObject appItem = (AppObject) (appItemValue != null ? appItemValue.getItem(index) : null);
                    // getClass() throws NullPointerException on a null item before onItemSelected
                    // can receive it.
                    appItem.getClass();
                    appView.onItemSelected(index, appItem);
                    return;
                }
                return;
            }
            case 1: {
                FocusHelper helper = (FocusHelper) this.first;
                Callback callback = (Callback) this.second;
                Object value = this.third;
                // Once the helper is marked consumed, the value is dropped instead of being
                // wrapped in a ResultUtils and delivered.
                if (helper.consumed) {
                    return;
                }
                callback.invoke(new ResultUtils(value));
                return;
            }
            case 2: {
                RequestQueue queue = (RequestQueue) this.first;
                Callback callback = (Callback) this.second;
                RequestEvent event = (RequestEvent) this.third;
                Object lock = queue.lock;
                boolean z;
                // The closed flag, generation and listener set are read together under the queue
                // lock. The event is delivered only if, at that moment, the queue is open, the
                // generations match and the callback is still registered. The callback itself runs
                // outside the lock.
                synchronized (lock) {
                    z = !queue.closed && event.generation == queue.generation && queue.listeners.contains(callback);
                }
                if (!z) {
                    return;
                }
                callback.invoke(event);
                return;
            }
            case 3:
                completeLoad();
                return;
            case 4:
                releaseIfNotCancelled();
                return;
            case 5: {
                NvHttpClient job = (NvHttpClient) this.first;
                ClientInfo clientInfo = (ClientInfo) this.second;
                String str = (String) this.third;
                // Any failure while closing the terminal is swallowed, so this job never throws to
                // its thread.
                try {
                    job.closeTerminal(clientInfo, str);
                } catch (Throwable ignored) {
                }
                return;
            }
            case 6: {
                TransitionHost host = (TransitionHost) this.second;
                View view = (View) this.first;
                TransitionCallback callback = (TransitionCallback) this.third;
                // Ends the container's view transition for this view before the callback removes
                // its entry.
                host.container.endViewTransition(view);
                callback.removeEntry();
                return;
            }
            case 7:
                initEmojiCompat();
                return;
            case 8: {
                LaunchOverlay pageNavigatorHolder = (LaunchOverlay) this.first;
                String title = (String) this.second;
                String subtitle = (String) this.third;
                // The overlay is filled and shown once; a later job for an already shown overlay
                // returns at once.
                if (pageNavigatorHolder.shown) {
                    return;
                }
                TextView titleView = pageNavigatorHolder.titleView;
                titleView.setText(title);
                pageNavigatorHolder.subtitleView.setText(subtitle);
                String[] tips = pageNavigatorHolder.tips;
                Random rng = pageNavigatorHolder.random;
                // Picks one tip uniformly at random; nextInt throws IllegalArgumentException if
                // tips is empty.
                String tip = tips[rng.nextInt(tips.length)];
                pageNavigatorHolder.tipView.setText(tip);
                View view = pageNavigatorHolder.overlay;
                // Adds the overlay only when it has no parent, since adding a view that already
                // has a parent throws.
                if (view.getParent() == null) {
                    pageNavigatorHolder.container.addView(view);
                }
                view.setVisibility(View.VISIBLE);
                pageNavigatorHolder.shown = true;
                AppInfo appInfo = pageNavigatorHolder.appInfo;
                ComputerDetails details = pageNavigatorHolder.details;
                // Without details there is no poster. With details, a cached bitmap is shown at
                // once; otherwise, if a poster path exists, the bitmap is loaded on a new thread
                // that receives this holder.
                if (details != null) {
                    BoxArtCache cache = BoxArtCache.shared.getValue();
                    String key = BoxArtCache.keyFor(details, appInfo);
                    Bitmap bitmap = cache.entries.get(key);
                    if (bitmap != null) {
                        pageNavigatorHolder.showPoster(bitmap);
                    } else {
                        String posterPath = details.posterPath;
                        if (posterPath != null) {
                            Context context = pageNavigatorHolder.context;
                            Context appContext = context.getApplicationContext();
                            DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
                            // The decode target is the longer screen side capped at 1920 and used
                            // for both width and height. For example, 2400x1080 gives 1920 and
                            // 1280x720 gives 1280.
                            int size = Math.max(metrics.widthPixels, metrics.heightPixels);
                            if (size > 1920) {
                                size = 1920;
                            }
                            BitmapLoadTask loadTask = new BitmapLoadTask(appContext, posterPath, size, size, details, appInfo, pageNavigatorHolder);
                            Thread thread = new Thread(loadTask, "OverlayPosterLoader");
                            thread.start();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 9: {
                Game game = (Game) this.first;
                SessionToken orientationSyncToken = (SessionToken) this.second;
                Resolution panelState = (Resolution) this.third;
                // The identity check on the token discards results from an earlier orientation
                // sync, and the activity must still be alive.
                if (game.orientationSyncToken == orientationSyncToken && !game.isFinishing() && !game.isDestroyed()) {
                    game.panelState = panelState;
                    SecondScreenController controller = game.secondScreenController;
                    if (controller != null) {
                        controller.setPanelOffset(panelState.width, panelState.height);
                    }
                    if (game.streamView != null && !game.isFinishing() && !game.isDestroyed()) {
                        SecondScreenController currentController = game.secondScreenController;
                        // The stream is resized to the window and laid out again only when no
                        // second-screen panel is visible. DeferredAction kind 7 is then posted to
                        // the stream container so it runs on a later pass of its message queue.
                        if (currentController == null || !currentController.isPanelVisible()) {
                            WindowSize size = game.getWindowSize();
                            game.resizeStream(size.width, size.height, false);
                            game.updateLayout(false);
                            game.getStreamContainer().post(new DeferredAction(game, 7));
                        }
                    }
                }
                return;
            }
            case 10: {
                IperfController runner = (IperfController) this.first;
                Button btnStart = (Button) this.second;
                Button btnStop = (Button) this.third;
                try {
                    // Runs the command built from the runner's base arguments as a child process
                    // on the calling thread. Each output line is stored and echoed as it arrives,
                    // and the exit code is reported at the end.
                    ArrayList command = runner.toCommand(runner.baseArgs());
                    runner.appendOutput(runner.pcView.getString(R.string.iperf_output_executing, TextUtils.join(" ", command)) + "\n\n");
                    ProcessBuilder processBuilder = new ProcessBuilder(command);
                    // Merging stderr into stdout lets one reader drain both, so the child cannot
                    // stall on an unread error pipe.
                    processBuilder.redirectErrorStream(true);
                    runner.process = processBuilder.start();
                    Process process = runner.process;
                    process.getClass();
                    InputStream inputStream = process.getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader reader = new BufferedReader(inputStreamReader);
                    try {
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            runner.outputLines.add(line);
                            runner.appendOutput(runner.formatLine(line) + "\n");
                        }
                    } catch (Throwable throwable) {
                        // On a read failure the reader is closed with that failure passed along,
                        // and the throwable is then rethrown unchanged.
                        AnimationUtil.closeFinally(reader, throwable);
                        throw rethrowUnchecked(throwable);
                    }
                    reader.close();
                    Process process2 = runner.process;
                    process2.getClass();
                    // Runs only after readLine hits end of stream, so every line has been echoed
                    // before the exit code is shown.
                    int exitCode = process2.waitFor();
                    runner.appendOutput("\n" + runner.pcView.getString(R.string.iperf_output_complete_exit_code, Integer.valueOf(exitCode)) + "\n");
                    runner.finishRun();
                } catch (IOException e) {
                    e.printStackTrace();
                    runner.appendOutput("\n" + runner.pcView.getString(R.string.iperf_error_with_hint, e.getMessage()) + "\n");
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that catching InterruptedException cleared.
                    Thread.currentThread().interrupt();
                    runner.appendOutput("\n" + runner.pcView.getString(R.string.iperf_interrupted) + "\n");
                } finally {
                    // Runs on every exit, including success, I/O error and interruption: it clears
                    // the process handle and posts BackgroundTask kind 1 to the UI thread with
                    // both buttons.
                    runner.process = null;
                    runner.pcView.runOnUiThread(new BackgroundTask(1, btnStart, btnStop, runner, true));
                }
                return;
            }
            case 11: {
                MicController controller = (MicController) this.first;
                MicOwner owner = (MicOwner) this.second;
                MicStopReason reason = (MicStopReason) this.third;
                // A stop from an owner that no longer holds the controller is ignored, so a late
                // stop cannot release a newer capture.
                if (controller.owner != owner) {
                    return;
                }
                controller.owner = null;
                controller.release();
                Context context = controller.context;
                int reasonOrdinal = reason.ordinal();
                // Reason ordinal 0 maps to the capture-stopped message and ordinal 1 to the
                // transport-failed message. Any other ordinal reaches noWhenBranchMatched.
                Integer reasonRes = reasonOrdinal == 0 ? Integer.valueOf(R.string.mic_capture_stopped) : (reasonOrdinal == 1 ? Integer.valueOf(R.string.mic_transport_failed) : null);
                if (reasonRes != null) {
                    String reasonText = context.getString(reasonRes.intValue());
                    reasonText.getClass();
                    controller.showMessage(reasonText);
                    return;
                } else {
                    ErrorReporter.noWhenBranchMatched();
                    return;
                }
            }
            case 12: {
                ConnectionInfo driver = (ConnectionInfo) this.first;
                Callback transform = (Callback) this.second;
                Callback callback = (Callback) this.third;
                Object job;
                // Creates the job on this thread and passes it through transform. A stopping
                // driver, or any throwable along the way, becomes a FailureResult instead of
                // escaping.
                try {
                    if (driver.stopping.get()) {
                        throw new InterruptedException("Windows display connection is stopping");
                    }
                    job = transform.invoke(driver.createJob());
                } catch (Throwable throwable) {
                    job = new FailureResult(throwable);
                }
                Context context = driver.context;
                // The result reaches the callback on the main thread. From API 28 up this uses the
                // context's main executor; below that it uses a Handler on the main looper.
                Executor executor = Build.VERSION.SDK_INT >= 28 ? ExecutorFactory.mainExecutor(context) : new HandlerExecutor(0, new Handler(context.getMainLooper()));
                executor.execute(new TaskRunner(callback, 1, job));
                return;
            }
            case 13: {
                TrackpadTouchListener gesture = (TrackpadTouchListener) this.first;
                SecondScreenController controller = (SecondScreenController) this.second;
                SecondScreenPanel panel = (SecondScreenPanel) this.third;
                // Counts as a tap only for one pointer on an uncancelled gesture that has not
                // dispatched yet. Setting dispatched before clicking keeps a second run from
                // clicking again.
                if (gesture.cancelled || gesture.pointerCount != 1 || gesture.dispatched) {
                    return;
                }
                gesture.dispatched = true;
                // A tap is a left click on the host.
                Game tapGame = controller.game;
                if (tapGame != null) {
                    tapGame.mouseButtonEvent(true, (byte) 1);
                    tapGame.mouseButtonEvent(false, (byte) 1);
                }
                panel.refresh();
                return;
            }
            case 14: {
                ComputerDetails details = (ComputerDetails) this.first;
                ComputerManagerBinder binder = (ComputerManagerBinder) this.second;
                PcView activity = (PcView) this.third;
                String message;
                // Calls sendWake on a client built from the host's active address and HTTPS port,
                // and picks the success or failure string from its result. Every outcome ends in
                // message, which TaskRunner kind 9 shows on the UI thread. A missing address
                // raises an IOException.
                try {
                    details.getClass();
                    HostAddress address = details.activeAddress;
                    if (address == null) {
                        throw new IOException("No active address for " + details.name);
                    }
                    int port = details.httpsPort;
                    String uniqueId = binder.getUniqueId();
                    X509Certificate serverCert = details.serverCert;
                    PairingTask pairingTask = LayoutCalculator.forContext(activity);
                    NvHttpClient job = new NvHttpClient(address, port, uniqueId, "", serverCert, pairingTask);
                    if (job.sendWake()) {
                        message = activity.getResources().getString(R.string.pcview_menu_sleep_success);
                        message.getClass();
                    } else {
                        message = activity.getResources().getString(R.string.pcview_menu_sleep_fail);
                        message.getClass();
                    }
                } catch (HostHttpException e) {
                    message = e.getMessage();
                } catch (UnknownHostException e) {
                    message = activity.getResources().getString(R.string.error_unknown_host);
                    message.getClass();
                } catch (FileNotFoundException e) {
                    message = activity.getResources().getString(R.string.error_404);
                    message.getClass();
                } catch (Exception e) {
                    // IOExceptions not caught above, and XmlPullParserException, report their own
                    // message, using "" when it is null. InterruptedException gets a fixed string.
                    // Any other exception is rethrown, so nothing is posted to the UI.
                    if (e instanceof IOException || e instanceof XmlPullParserException) {
                        String exMessage = e.getMessage();
                        message = exMessage == null ? "" : exMessage;
                        e.printStackTrace();
                    } else if (e instanceof InterruptedException) {
                        message = activity.getResources().getString(R.string.error_interrupted);
                        message.getClass();
                    } else {
                        throw rethrowUnchecked(e);
                    }
                }
                activity.runOnUiThread(new TaskRunner(activity, 9, message));
                return;
            }
            case 15: {
                StreamSettings.SettingsFragment host = (StreamSettings.SettingsFragment) this.first;
                Context activity = (Context) this.second;
                String message = (String) this.third;
                String text;
                // Preference state is refreshed only while the fragment is attached, but the toast
                // is shown either way.
                if (host.isAdded()) {
                    host.refreshProbeState();
                    host.updatePreferenceSummaries();
                }
                // A message that already begins with the probe-result prefix is shown as it is;
                // any other message is wrapped in the localized result template.
                if (StringPrefixUtils.startsWith(message, "Lossless.dll 自检结果:", false)) {
                    text = message;
                } else {
                    text = host.getString(R.string.toast_framegen_lossless_dll_probe_result, message);
                    text.getClass();
                }
                Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
                return;
            }
            case 16:
                StreamSettings.SettingsFragment settings = (StreamSettings.SettingsFragment) this.first;
                Object result = this.second;
                Context context = (Context) this.third;
                if (!settings.isAdded()) {
                    return;
                }
                // result is either a FailureResult or the ShareCard itself. A success is stored
                // and applied; a failure is logged and shown as a toast through exceptionOrNull.
                if (!(result instanceof FailureResult)) {
                    ShareCard sharePackage = (ShareCard) result;
                    settings.crownSharePackage = sharePackage;
                    settings.applyCrownSharePackage(sharePackage);
                }
                Throwable throwable = ResultUtils.exceptionOrNull(result);
                if (throwable != null) {
                    Log.e("CrownShare", "Failed to import Crown share package from URL", throwable);
                    Toast.makeText(context, R.string.toast_crown_share_url_failed, Toast.LENGTH_LONG).show();
                    return;
                } else {
                    return;
                }
            case 17: {
                ResultBox complete = (ResultBox) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                Callback callback = (Callback) this.third;
                // The consumed flag makes a repeated run return early, so the bitmap is recycled,
                // if not already, and the callback gets null only on the first run.
                if (complete.consumed) {
                    return;
                }
                complete.consumed = true;
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                callback.invoke((Object) null);
                return;
            }
            case 18: {
                Callback sourceHandler = (Callback) this.first;
                DispatchPayload payload = (DispatchPayload) this.second;
                Context appContext = (Context) this.third;
                DispatchHelper.dispatch(sourceHandler, payload, appContext);
                return;
            }
            default: {
                AsyncCall call = (AsyncCall) this.first;
                Executor executor = (Executor) this.second;
                TaskHolder holder = (TaskHolder) this.third;
                TaskResult future;
                try {
                    // call must return a TaskResult, and a ListenerAdapter of kind 2 for the
                    // holder is attached to it on executor. An exception from call, including a
                    // failed cast, goes to the holder's sink instead.
                    future = (TaskResult) call.call();
                    ListenerAdapter listenerAdapter = new ListenerAdapter(holder, 2);
                    future.addListener(executor, listenerAdapter);
                    return;
                } catch (Exception exception) {
                    TaskSink taskSink = holder.sink;
                    taskSink.reportError(exception);
                    return;
                }
            }
        }
    }

    /**
     * Claims the request under the queue lock, creates a session, then completes the request with
     * the callback's value or a FailureResult. Any request that was cancelled, or is already
     * claimed, never creates a session.
     */
    private final void completeLoad() {
        LoadRequest request = (LoadRequest) this.first;
        RequestQueue queue = (RequestQueue) this.second;
        Callback callback = (Callback) this.third;
        AtomicBoolean cancelled = request.cancelled;
        if (cancelled.get()) {
            return;
        }
        Object lock = queue.lock;
        boolean z;
        synchronized (lock) {
            z = queue.claim(request);
        }
        if (!z) {
            return;
        }
        NvHttpClient job;
        SessionHandle sessionHandle;
        try {
            ConnectionInfo source = queue.source.config;
            job = source.createJob();
            sessionHandle = new SessionHandle(job, source);
        } catch (Throwable throwable) {
            // A failure to create the job still completes the request, as a FailureResult.
            queue.complete(request, new FailureResult(throwable));
            return;
        }
        // The session is stored in the request before cancelled is checked again. If cancellation
        // has already happened by then, the job is closed here.
        request.result.set(sessionHandle);
        if (cancelled.get()) {
            job.close();
        }
        // A request that was cancelled, or is no longer the queue's current one, stops here
        // without completing.
        if (cancelled.get() || !queue.isCurrent(request)) {
            return;
        }
        Object invoke;
        try {
            invoke = callback.invoke(sessionHandle);
        } catch (Throwable throwable) {
            invoke = new FailureResult(throwable);
        }
        queue.complete(request, invoke);
    }

    /**
     * Uses the same cancel-and-claim gate as completeLoad; once claimed, it only asks the supplier
     * for its value and discards it.
     */
    private final void releaseIfNotCancelled() {
        LoadRequest request = (LoadRequest) this.first;
        RequestQueue queue = (RequestQueue) this.second;
        ValueSupplier2 callback = (ValueSupplier2) this.third;
        if (request.cancelled.get()) {
            return;
        }
        Object lock = queue.lock;
        boolean z;
        synchronized (lock) {
            z = queue.claim(request);
        }
        if (!z) {
            return;
        }
        callback.getValue();
    }

    /**
     * Finds a font provider for the request's context, hands it the executor under the loader
     * lock, and starts a load whose callback uses the same executor. If no provider exists or
     * anything throws, the callback gets the error and the executor is shut down on that path.
     */
    private final void initEmojiCompat() {
        MathUtils callback = (MathUtils) this.second;
        EmojiRequest request = (EmojiRequest) this.first;
        ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
        try {
            FontProviderHolder provider = ComposeHost.findProvider(request.context);
            if (provider != null) {
                EmojiLoader loader = (EmojiLoader) provider.provider;
                Object lock = loader.lock;
                synchronized (lock) {
                    loader.executor = executor;
                }
                ((FontProvider) provider.provider).load(new EmojiLoadCallback(callback, executor));
                return;
            }
            throw new RuntimeException("EmojiCompat font provider not available on this device.");
        } catch (Throwable throwable) {
            callback.onError(throwable);
            executor.shutdown();
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // declared RuntimeException return type only lets callers write throw
        // rethrowUnchecked(...).
        throw (T) throwable;
    }

    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 6, putting the view in first and the host in second to match the casts in run.
     */
    public DispatchTask(TransitionHost host, View view, TransitionCallback callback) {
        this.kind = 6;
        this.second = host;
        this.first = view;
        this.third = callback;
    }

    /**
     * Fixes kind 5, putting session, spec and command in the slots that case reads; activity is
     * not stored.
     */
    public DispatchTask(CyberPalmTerminalActivity activity, NvHttpClient session, ClientInfo spec, String command) {
        this.kind = 5;
        this.first = session;
        this.second = spec;
        this.third = command;
    }
}
