/*
 * Runs one streaming session from the launch intent to teardown. onCreate merges the intent's
 * extras over the stored settings, binds the controller services, builds the view tree and calls
 * startConnection. That method asks the host to launch the app on a worker thread before it starts
 * the native connection. The core's callbacks hop to the UI thread: onStarted starts clipboard
 * sync, microphone, decoder, stats, second screen and float ball, and closeSessionParts undoes
 * them. Keyboard and text input reach MoonBridge only while connected and enabled, and every host
 * request uses a fresh hostClient built from the intent's certificate.
 */
package com.limelight;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.limelight.binding.input.driver.UsbDriverService;
import com.limelight.nvstream.jni.MoonBridge;
import com.limelight.thor.cyberpalm.R;
import com.limelight.ui.CursorView;
import com.limelight.ui.StreamView;

import unnamed.ActionCallback;
import unnamed.BackKeyMenu;
import unnamed.Callback;
import unnamed.ClientProvider;
import unnamed.ClipboardChannel;
import unnamed.ClipboardSync;
import unnamed.CodecCallback;
import unnamed.CodecInfo;
import unnamed.ComputerDetails;
import unnamed.ConnectionSession;
import unnamed.ControlOverlay;
import unnamed.ControllerRegistry;
import unnamed.DisplayContent;
import unnamed.DisplayEntry;
import unnamed.DisplayInfo;
import unnamed.DisplayLayout;
import unnamed.DisplayQueryTask;
import unnamed.DisplayResults;
import unnamed.DisplayScaleRequest;
import unnamed.FailureResult;
import unnamed.FloatBallManager;
import unnamed.FunctionKeyBinding;
import unnamed.HostActionDispatcher;
import unnamed.HostAddress;
import unnamed.HostKind;
import unnamed.JobHolder;
import unnamed.KeyboardLauncherConfig;
import unnamed.LaunchCyberBaseKeyboardRef;
import unnamed.LaunchRequest;
import unnamed.MathUtils;
import unnamed.NamedThreadFactory2;
import unnamed.NvHttpClient;
import unnamed.OverlayController;
import unnamed.PageNavigatorHolder;
import unnamed.PairingTask;
import unnamed.PerfOverlayOrientation;
import unnamed.PerfStatsListener;
import unnamed.PerformanceItem;
import unnamed.PerformanceMetric;
import unnamed.PerformanceOverlay;
import unnamed.PerformanceStats;
import unnamed.PreferenceNames;
import unnamed.ProfileType;
import unnamed.Resolution;
import unnamed.ResolutionOverride;
import unnamed.ResolutionSelectListener;
import unnamed.ResultUtils;
import unnamed.SecondScreenController;
import unnamed.ServiceConnectionHandler;
import unnamed.SessionConfig;
import unnamed.SessionInfo;
import unnamed.SessionToken;
import unnamed.StreamConnection;
import unnamed.StreamPayload;
import unnamed.StreamSession;
import unnamed.StreamSize;
import unnamed.StreamZoomController;
import unnamed.TaggedCallback;
import unnamed.TaskRunnable;
import unnamed.TaskRunner;
import unnamed.TaskRunner2;
import unnamed.Unit;
import unnamed.UsbDriverBinder;
import unnamed.UsbDriverBinding;
import unnamed.ValueConverter;
import unnamed.VideoDecoder;
import unnamed.WindowSize;
import unnamed.WindowsScaleResultRunnable;
import unnamed.ConnectionInfo;
import unnamed.LayoutChangeListener;
import unnamed.DialogStyleUtil;
import unnamed.FramegenConfig;
import unnamed.FramegenController;
import unnamed.FramegenTask;
import unnamed.SwitchTask;
import unnamed.ScalePanel;
import unnamed.ScaleSettings;
import unnamed.SettingsMapper;
import unnamed.GameEventListener;
import unnamed.HostHttpException;
import unnamed.InputCallbacks;
import unnamed.MicController;
import unnamed.StickState;
import unnamed.StreamSettings2;
import unnamed.CyberBaseActionResult;
import unnamed.CyberBaseDisplayAction;
import unnamed.CyberBaseHandoff;
import unnamed.DisplayKind;
import unnamed.DisplayKindLookup;
import unnamed.CyberBaseXml;
import unnamed.TargetModes;
import unnamed.ConnectionNotice;
import unnamed.ConnectionNoticeTarget;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stream screen: reads the launch intent that LaunchPolicy builds, starts the connection
 * through the streaming core, shows its state and sends keyboard input to the host.
 */
public class Game extends Activity implements InputCallbacks, GameEventListener {
    public static final int INIT_MARKER = 0;
    /** Counts the stream surfaces created, so work started for an older surface can tell it was replaced. */
    public final AtomicInteger surfaceGeneration = new AtomicInteger();
    public FramegenController framegenController;
    /** Frame generation's surface work (output surface, prewarm) runs on its own thread. */
    private static final ExecutorService framegenExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory2(5));
    /**
     * Read only when framegenController exists. It picks FramegenTask over SwitchTask for each new
     * surface.
     */
    private boolean framegenPrewarm;
    /** The connection the session panel acts on, the one whose displays are shown, and their layout. */
    public StreamConnection activeConnection;
    public StreamConnection displayedConnection;
    public DisplayLayout displayLayout;
    public OverlayController overlayController;
    public boolean inputOverlayActive;
    public boolean splitDisplayMode;
    /** A resolution chosen in the session panel that replaces the settings' one until the stream ends. */
    public ResolutionOverride resolutionOverride;
    public FrameLayout streamContainer;
    public StreamView streamView;
    /** Pinch zoom and pan of the stream view (scale 1–10). */
    public StreamZoomController zoomController;
    /** The local cursor over the stream (with pref_enable_local_cursor_rendering), moved by touchpad drags. */
    public CursorView cursorView;
    /** The touchpad finger's last sent position, where it went down, and whether it left the tap slop. */
    private float touchLastX, touchLastY, touchDownX, touchDownY;
    private boolean touchMoved;
    public TextView noticeView;
    /** The notice card (connection quality and stage messages) around noticeView. */
    public ConnectionNotice connectionNotice;
    /**
     * The settings in use. onCreate builds it once, and onChange, restartStream and toggleOverlay
     * change it in place, so every holder of this object, the second screen included, sees new
     * values.
     */
    public StreamSettings2 streamConfig;
    /**
     * The target host and app come from the launch intent. A null host or an appId of 0 ends
     * onCreate before any connection.
     */
    public String host;
    public int port;
    public int httpsPort;
    public String appName;
    public int appId;
    public String uniqueId;
    public String pcName;
    /**
     * Certificate bytes from the intent. hostClient parses them as X.509 on each call, and
     * loadKeyboardLauncher does nothing while they are null.
     */
    public byte[] serverCert;
    /** The host display that a CyberBase launch targets (its handoff's index), null when the launch names none. */
    public Integer cyberBaseDisplayIndex;
    /**
     * connecting is volatile because startConnection's worker thread reads it. It uses the value
     * to tell whether disconnect ran while the launch request was in flight.
     */
    public boolean connected;
    public volatile boolean connecting;
    /**
     * The last stage name the core reported through onName. A failed start passes it to onStatus,
     * so it is still null if the core fails before naming a stage.
     */
    public String stage;
    public int connectionStatus;
    /**
     * When false, sendKeyEvent and sendText refuse input and return false.
     */
    public boolean keyboardEnabled = true;
    /**
     * The count of USB permission prompts still open. onUsbPermissionResult lifts it back to 0 if
     * it has gone negative.
     */
    public int pendingUsbPermissions;
    public boolean videoFullscreen;
    public boolean zoomToFill;
    public boolean zoomMode;
    /**
     * A focus point given as fractions of the stream view's size, with (0.5, 0.5) at its centre.
     * setMagnifyActive and updateZoomState turn it into a pivot in pixels.
     */
    public final PointF zoomFocus = new PointF(0.5f, 0.5f);
    /** Modifier bits held on the host: 1 shift, 2 ctrl, 4 alt. */
    public byte modifiers;
    public boolean panZoomEnabled;
    public boolean mmoMode;
    public boolean virtualControllerShown;
    public boolean performanceOverlayShown;
    /** Receivers of the stream's performance stats (the second screen's perf text). */
    public final List<PerfStatsListener> perfListeners = new CopyOnWriteArrayList<>();
    public final BackKeyMenu backKeyMenu = new BackKeyMenu(this);
    /** The on-screen control overlay (control elements of config 1, the page layer and the game menu). */
    public PageNavigatorHolder controlHolder;
    /** The Windows display scale change in flight (its connection), while scaleRequestActive. */
    public boolean scaleRequestActive;
    /** The session's gamepads: arrival, rumble, lights and battery reports to the host. */
    public StreamSession controllerSession;
    public ConnectionInfo activeScaleRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each extra falls back only when absent. Port becomes 47989, httpsPort and appId become
        // 0, and strings and the certificate become null.
        Intent intent = getIntent();
        host = intent.getStringExtra("Host");
        port = intent.getIntExtra("Port", 47989);
        httpsPort = intent.getIntExtra("HttpsPort", 0);
        appName = intent.getStringExtra("AppName");
        appId = intent.getIntExtra("AppId", 0);
        uniqueId = intent.getStringExtra("UniqueId");
        pcName = intent.getStringExtra("PcName");
        serverCert = intent.getByteArrayExtra("ServerCert");
        // hasExtra separates a missing index (null) from an index of 0, which getIntExtra alone
        // cannot do.
        cyberBaseDisplayIndex = intent.hasExtra("CyberBaseDisplayIndex") ? intent.getIntExtra("CyberBaseDisplayIndex", 0) : null;
        // What the launch intent does not carry comes from the stored settings, mapped once by SettingsMapper, so a save writes back what was read.
        StreamSettings2 config = SettingsMapper.read(this);
        // Extras override single stored fields, and a missing extra keeps the stored value. A
        // launch that carries only Width and Height therefore keeps the stored fps and bitrate.
        config.width = intent.getIntExtra("Width", config.width);
        config.height = intent.getIntExtra("Height", config.height);
        config.fps = intent.getIntExtra("Fps", config.fps);
        config.bitrateKbps = intent.getIntExtra("Bitrate", config.bitrateKbps);
        config.packetSize = intent.getIntExtra("PacketSize", config.packetSize);
        config.codec = intent.getIntExtra("Codec", config.codec);
        config.adaptiveBitrate = intent.getBooleanExtra("AdaptiveBitrate", config.adaptiveBitrate);
        // Unlike its neighbours, render scale falls back to 1.0 when the extra is absent, not to
        // the stored value.
        config.renderScale = intent.getFloatExtra("RenderScale", 1.0f);
        config.enableHdrToneMap = intent.getBooleanExtra("EnableHdrToneMap", config.enableHdrToneMap);
        config.unlockFps = intent.getBooleanExtra("UnlockFps", config.unlockFps);
        config.enableVsync = intent.getBooleanExtra("EnableVsync", config.enableVsync);
        config.enableHdr = intent.getBooleanExtra("HDR", config.enableHdr);
        SharedPreferences prefs = PreferenceNames.getDefaultSharedPreferences(this);
        // The USB driver switch is on when the preference was never written.
        config.enableUsbDriver = prefs.getBoolean("checkbox_usb_driver", true);
        // panel_mode "split" or "overlay" docks the panel in this window when no presentation display shows it.
        config.enableDockedMode = "split".equals(config.panelMode) || "overlay".equals(config.panelMode);
        // A missing host or PC name is stored as an empty string, so these config fields are never
        // null here.
        config.hostAddress = host != null ? host : "";
        config.lastHostName = pcName != null ? pcName : "";
        streamConfig = config;
        // Frame generation (its switch on, at most 60 fps, support reported) takes each new stream surface; the prewarm switch prewarms it too.
        if (DialogStyleUtil.isFramegenEnabled(prefs, config.fps) && FramegenConfig.isSupported()) {
            framegenController = new FramegenController();
            framegenPrewarm = prefs.getBoolean("checkbox_framegen_prewarm", false);
        }
        // One registry is given to both the controller session and the service handler below.
        ControllerRegistry registry = new ControllerRegistry(null);
        controllerSession = new StreamSession(this, config, registry,
                new Handler(Looper.getMainLooper()));
        // The NVIDIA controller service (pads it owns report battery through it); without that app bindService is false and nothing connects.
        ServiceConnectionHandler nvidiaHandler = new ServiceConnectionHandler(6, registry);
        nvidiaControllerConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A null binder is dropped, so the handler is only told of connections that carry
                // a service.
                if (service != null) {
                    nvidiaHandler.onServiceConnected(name, service);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                nvidiaHandler.onServiceDisconnected(name);
            }
        };
        // BIND_AUTO_CREATE starts the service when it exists. The connection is kept in a field
        // because onDestroy unbinds it.
        bindService(new Intent().setClassName("com.nvidia.blakepairing", "com.nvidia.blakepairing.ExposedControllerService"),
                nvidiaControllerConnection, BIND_AUTO_CREATE);
        if (config.enableUsbDriver) {
            // The driver service reports its USB permission prompts to this game (ServiceConnectionHandler's default kind).
            usbDriverBinding = new UsbDriverBinding(this, controllerSession);
            ServiceConnectionHandler handler = new ServiceConnectionHandler(9, usbDriverBinding);
            usbDriverConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // Only the driver's own binder type is forwarded; any other binder connects
                    // nothing.
                    if (service instanceof UsbDriverBinder) {
                        handler.onServiceConnected(name, service);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // A disconnect is forwarded only while usbDriverBinding.bound is set.
                    if (usbDriverBinding.bound) {
                        handler.onServiceDisconnected(name);
                    }
                }
            };
            bindService(new Intent(this, UsbDriverService.class), usbDriverConnection, BIND_AUTO_CREATE);
        }

        // The black background fills the bars around a letterboxed stream.
        streamContainer = new FrameLayout(this);
        streamContainer.setBackgroundColor(Color.BLACK);
        // A move or resize of the container fits the stream view to it again (onViewBoundsChanged).
        streamContainer.addOnLayoutChangeListener(new LayoutChangeListener(3, this));
        streamView = new StreamView(this);
        streamView.setFocusable(true);
        // The stream view passes its input to this activity; onDestroy sets the callbacks back to
        // null.
        streamView.setInputCallbacks(this);
        streamView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Every new surface goes through onStreamSurfaceCreated, which counts it before
                // any frame-generation work.
                onStreamSurfaceCreated(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (framegenController != null) {
                    // A destroyed surface hands frame generation a null surface. This runs on the
                    // same single thread as the create work, so the two run in order.
                    framegenExecutor.execute(() -> new SwitchTask(6, null).getValue());
                }
            }
        });
        // The aspect comes from the config's size, e.g. 1920/1080 ≈ 1.778. onChange sets it again
        // when the host's video size changes.
        streamView.setDesiredAspectRatio(config.width / (double) config.height);
        streamContainer.addView(streamView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        if (config.enableLocalCursor) {
            cursorView = new CursorView(this);
            // Added after the stream view, so the cursor is drawn on top of it.
            streamContainer.addView(cursorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Stream coordinates map onto the stream view's laid-out frame.
            streamView.addOnLayoutChangeListener((v, left, top, right, bottom, ol, ot, or, ob) -> {
                // Maps stream pixels to view pixels. A stream 1920 wide in a view laid out 1080
                // wide gives scaleX 0.5625, and the view's left and top become the offsets.
                cursorView.scaleX = (right - left) / (float) streamConfig.width;
                cursorView.scaleY = (bottom - top) / (float) streamConfig.height;
                cursorView.offsetX = left;
                cursorView.offsetY = top;
                cursorView.invalidate();
            });
        }
        zoomController = new StreamZoomController(this, this, streamView, config);
        // Both detectors see every event before touchpad handling. Because the listener always
        // returns true, the stream view's own onTouchEvent never runs.
        streamView.setOnTouchListener((v, event) -> {
            zoomController.scaleDetector.onTouchEvent(event);
            zoomController.gestureDetector.onTouchEvent(event);
            // The flag is read per event, so toggleOverlay takes effect on the next touch.
            if (streamConfig.enableTouchpadMode) {
                touchpadEvent(event);
            }
            return true;
        });
        noticeView = new TextView(this);
        // The card starts hidden. showNotice makes it visible and onStarted hides it again.
        connectionNotice = new ConnectionNotice();
        connectionNotice.card = new CardView(this);
        connectionNotice.card.addView(noticeView);
        connectionNotice.card.setVisibility(View.GONE);
        connectionNotice.messageView = noticeView;
        // The notice reads the bitrate through this supplier, so it sees later changes to
        // streamConfig.
        connectionNotice.bitrateSource = () -> streamConfig.bitrateKbps;
        streamContainer.addView(connectionNotice.card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        // Built after the card and added to the container, so the performance row is drawn above
        // the stream and the notice.
        perfOverlay = buildPerfOverlay(config);
        setContentView(streamContainer);
        // Attached before the target check below, so controlHolder is set even when onCreate ends
        // early; onDestroy closes its database.
        controlHolder = ControlOverlay.attach(this, streamContainer, 1L);

        // With no host or app id the screen closes without touching the streaming core, and
        // connecting stays false.
        if (host == null || appId == 0) {
            Toast.makeText(this, R.string.conn_missing_target, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Set before the worker thread starts, because the thread gives up once it reads false.
        connecting = true;
        // The bridge is set up with this activity before startConnection. disconnect and onDestroy
        // clean it up again.
        MoonBridge.setupBridge(this);
        startConnection();
    }

    /** A new stream surface: with frame generation set up it becomes the output surface (SwitchTask 6), or is prewarmed at the stream's size (FramegenTask). */
    private void onStreamSurfaceCreated(Surface surface) {
        // The number is taken on every surface, even with frame generation off, so the count
        // matches the surfaces made. The prewarm task is handed this number.
        int generation = surfaceGeneration.incrementAndGet();
        if (framegenController != null) {
            // framegenPrewarm chooses between prewarming and handing the surface over directly.
            // The single-thread executor runs these tasks in the order surfaces arrive.
            framegenExecutor.execute(() -> (framegenPrewarm ? new FramegenTask(surface, this, generation) : new SwitchTask(6, surface)).getValue());
        }
    }

    /** Starts the stream with the settings in use; a refused start is reported as a failed stage. */
    private void startConnection() {
        // The config reference is taken before the thread starts, but its fields are read when the
        // requests are built.
        StreamSettings2 config = streamConfig;
        // Off the UI thread: the host launches the app (or resumes it) before the core connects; a refusal fails the start.
        new Thread(() -> {
            try {
                // The display target that a CyberBase launch carries (LaunchPolicy's handoff) goes to the host first.
                DisplayKind target = DisplayKindLookup.fromValue(getIntent().getStringExtra("CyberBaseTargetMode"));
                if (target != null) {
                    sendDisplayTarget(hostClient(), new CyberBaseHandoff(target,
                            cyberBaseDisplayIndex,
                            getIntent().getStringExtra("CyberBasePrivacyBackend"),
                            getIntent().hasExtra("CyberBaseDisplayId") ? getIntent().getLongExtra("CyberBaseDisplayId", 0) : null));
                }
                // The launch uses the same width, height and fps that the core connects with
                // below. A false answer fails the start with error -1.
                if (!hostClient().launchApp(appId, config.width, config.height, config.fps)) {
                    // Reported only while still connecting. After disconnect has cleared the flag
                    // the user has left, and nothing is shown.
                    if (connecting) {
                        onStatus(appName, 0, -1);
                    }
                    return;
                }
            } catch (Exception e) {
                Log.w("Game", "Launching app " + appId + " failed", e);
                if (connecting) {
                    // An HTTP error from the host passes its status code as the error number, e.g.
                    // 404. Any other exception passes -1.
                    onStatus(appName, 0, e instanceof HostHttpException ? ((HostHttpException) e).statusCode : -1);
                }
                return;
            }
            // Checked again after the launch request, because disconnect may have run while it was
            // in flight; the core is then never started.
            if (!connecting) {
                return;
            }
            int result = MoonBridge.startConnection(host, port, uniqueId, appId, config.width, config.height, config.fps,
                    config.bitrateKbps, config.packetSize, config.audioConfiguration.toInt(), config.codec, config.enableHdr);
            // Any non-zero result from the core fails the stage it last named, which may still be
            // null.
            if (result != 0) {
                onStatus(stage, 0, result);
            }
        }, "StartConnection").start();
    }

    /**
     * A display target (the one AppView's launch carries, or the second-screen panel's switch) goes to the host's display switch
     * step by step (TargetModes); a step the host refuses fails the target. Answers the last step's result.
     */
    public CyberBaseActionResult sendDisplayTarget(NvHttpClient client, CyberBaseHandoff handoff) throws IOException {
        // Stays null when legacyPhysicalActions yields no steps.
        CyberBaseActionResult result = null;
        for (Object step : TargetModes.legacyPhysicalActions(handoff)) {
            CyberBaseDisplayAction action = (CyberBaseDisplayAction) step;
            // One request per step, on the long-connect transport. display_index is appended only
            // when the step has one, so a step with index 1 sends action=…&display_index=1.
            String reply = client.executeRequest(client.longConnectTransport, client.openConnection(true), "displayswitch",
                    "action=" + action.action + (action.displayIndex != null ? "&display_index=" + action.displayIndex : ""), 32768L);
            // Any status but 200 stops at this step. Later steps are not sent and earlier ones are
            // not undone.
            if (CyberBaseXml.readStatusCode(reply) != 200) {
                throw new IOException("CyberBase refused " + action.action);
            }
            // Each step overwrites the result, so only the last step's result text is returned.
            result = new CyberBaseActionResult(action.action, CyberBaseXml.readElementText(64, reply, "result"), null, null);
        }
        return result;
    }

    /** Shows a Windows scale result (or the settings to go back to) on the panel; the request it answers is then done. */
    public void updateScaleSettings(ConnectionInfo request, ScalePanel panel, ScaleSettings settings) {
        // Only the answer to the newest request clears the flag. A late answer to an older request
        // still updates its panel, but a newer request stays marked as in flight.
        if (activeScaleRequest == request) {
            scaleRequestActive = false;
            activeScaleRequest = null;
        }
        panel.show(settings);
    }

    /** The session controls' Windows scale row for a display: its offered scales, the current one marked; a tap asks the host for that scale. */
    public ScalePanel createScaleRow(DisplayInfo display) {
        ScalePanel panel = new ScalePanel(this);
        // The picked scale arrives boxed and is unboxed for requestWindowsScale. Unit is returned
        // to fit the callback's type.
        panel.onPick = scale -> {
            requestWindowsScale(display, (Integer) scale, panel);
            return Unit.INSTANCE;
        };
        panel.show(new ScaleSettings(display.currentScale, display.recommendedScale, display.deviceId, getString(R.string.ssk_windows_scale_title),
                display.label, display.scales, display.scaleSetSupported, true));
        return panel;
    }

    /** Sends the scale change (DisplayScaleRequest) on the connection's Windows-display thread; the host's answer, or the refusal, reaches the panel through WindowsScaleResultRunnable. */
    public void requestWindowsScale(DisplayInfo display, int scale, ScalePanel panel) {
        // The request goes out on whichever connection is current when the tap arrives. before
        // keeps the panel's settings from before the request for the result runnable.
        ConnectionInfo request = currentConnection;
        ScaleSettings before = panel.settings;
        // Marked in flight before sending, so the flag is already set even if the answer comes
        // back at once.
        scaleRequestActive = true;
        activeScaleRequest = request;
        request.send((Callback) boxed -> {
            Object result = ((ResultUtils) boxed).value;
            // A missing answer becomes a failure that names the scale, e.g. "… does not support
            // 150% scaling". The result runnable always gets a value.
            if (result == null) {
                result = new FailureResult(new IllegalArgumentException("Windows display does not support " + scale + "% scaling"));
            }
            new WindowsScaleResultRunnable(this, request, new ResultUtils(result), before, panel, scale).run();
            // Only a success reads the host's session again, with displays; a failure leaves the
            // layout as it was.
            if (!(result instanceof FailureResult)) {
                // The host's displays now carry the new scale: the layout that the session controls show is read again.
                loadHostSession(request, true);
            }
            return Unit.INSTANCE;
        }, new DisplayScaleRequest(display, scale));
    }

    public StreamSettings2 getStreamConfig() {
        return streamConfig;
    }

    /** The pending orientation sync; its result applies only while this token is current. */
    public SessionToken orientationSyncToken;
    /** The panel offset the last orientation sync reported. */
    public Resolution panelState;

    public WindowSize getWindowSize() {
        View decor = getWindow().getDecorView();
        // The decor view has no size before its first layout. Until then the display's full pixel
        // size from DisplayMetrics is used.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            return new WindowSize(decor.getWidth(), decor.getHeight());
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return new WindowSize(metrics.widthPixels, metrics.heightPixels);
    }

    /** Sizes the stream view to width×height, centred in its container; the view is re-laid-out now unless deferred. */
    public void resizeStream(int width, int height, boolean deferLayout) {
        if (streamView == null) {
            return;
        }
        // Gravity.CENTER centres a view smaller than its container, so the bars on opposite sides
        // come out equal.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
        streamView.setLayoutParams(params);
        // With deferLayout the new params are applied at the next layout pass, whenever that
        // happens.
        if (!deferLayout) {
            streamView.requestLayout();
        }
    }

    /** Hold-to-magnify from the second screen: while active the stream view shows twice as large around zoomFocus. */
    public boolean magnifyActive;
    /** Whether the input overlay is shown over the stream. */
    public boolean overlayVisible;

    public void setMagnifyActive(boolean active) {
        magnifyActive = active;
        if (streamView != null) {
            // Scaling by 2 about a pivot at zoomFocus keeps that point still on screen. With focus
            // (0.5, 0.5) on a 1080-wide view the pivot x is 540. Releasing sets scale 1, which
            // also clears any scale from setStreamZoom.
            float scale = active ? 2.0f : 1.0f;
            streamView.setPivotX(zoomFocus.x * streamView.getWidth());
            streamView.setPivotY(zoomFocus.y * streamView.getHeight());
            streamView.setScaleX(scale);
            streamView.setScaleY(scale);
        }
    }

    public void setOverlayVisible(boolean visible) {
        overlayVisible = visible;
        // The flag is kept even without an overlay controller; only the controller's showing field
        // follows it here.
        if (overlayController != null) {
            overlayController.showing = visible;
        }
    }

    /** Asks for a new dispatch of the window insets, after the stream view got its full window back. */
    public void refreshInsets() {
        getWindow().getDecorView().requestApplyInsets();
    }

    /** The stream's container moved or changed size: the stream view is fitted to it again. */
    public void onViewBoundsChanged() {
        updateLayout(false);
    }

    /** Fits the stream view to the container, keeping the stream's aspect unless zoomToFill is set. */
    public void updateLayout(boolean animate) {
        if (streamView == null || streamContainer == null || streamConfig == null) {
            return;
        }
        int cw = streamContainer.getWidth();
        int ch = streamContainer.getHeight();
        // Nothing changes until the container has been laid out and the stream size is known,
        // since a zero size would make the scale below meaningless.
        if (cw <= 0 || ch <= 0 || streamConfig.width <= 0 || streamConfig.height <= 0) {
            return;
        }
        int w = cw;
        int h = ch;
        if (!zoomToFill) {
            // Fits the whole stream inside the container. A 1920×1080 stream in a 1080×2400
            // container gives min(0.5625, 2.22) = 0.5625, so 1080×608 after rounding 607.5.
            float scale = Math.min(cw / (float) streamConfig.width, ch / (float) streamConfig.height);
            w = Math.round(streamConfig.width * scale);
            h = Math.round(streamConfig.height * scale);
        }
        // animate resets any view scale to 1 along with the new size. Without it an existing scale
        // stays.
        if (animate) {
            streamView.animate().scaleX(1f).scaleY(1f).start();
        }
        resizeStream(w, h, false);
    }

    public FrameLayout getStreamContainer() {
        return streamContainer;
    }

    public SurfaceView getStreamView() {
        return streamView;
    }

    /** The display marked primary, else the first active one, else the first; null without displays. */
    public static DisplayInfo primaryDisplayOf(StreamConnection connection, DisplayLayout layout) {
        DisplayInfo firstActive = null;
        // A single pass: a primary display wins at once, and otherwise the first active display
        // seen is kept.
        for (DisplayInfo display : layout.displays) {
            if (display.primary) {
                return display;
            }
            if (firstActive == null && display.active) {
                firstActive = display;
            }
        }
        if (firstActive != null) {
            return firstActive;
        }
        // No primary and no active display falls back to the first one, or null for an empty list.
        return layout.displays.isEmpty() ? null : layout.displays.get(0);
    }

    /** What the session panel shows of the connection's displays; only the active connection has them. */
    public DisplayContent buildDisplayContent(StreamConnection connection, DisplayLayout layout,
            DisplayInfo primary, ActionCallback actionCallback) {
        // An identity comparison: only the activeConnection object itself gets its displays. Any
        // other connection gets an empty list and no primary.
        if (connection != activeConnection) {
            return new DisplayContent(Collections.emptyList(), null);
        }
        return new DisplayContent(layout.displays, primary);
    }

    public boolean isStreaming() {
        return connected;
    }

    /** Ends the stream and leaves the screen. */
    public void disconnect() {
        // The order matters: controllers close first, then the flags drop so a start in flight
        // stops reporting, then the session parts, then the core and its bridge.
        if (controllerSession != null) {
            controllerSession.close();
        }
        connecting = false;
        connected = false;
        closeSessionParts();
        MoonBridge.stopConnection();
        MoonBridge.cleanupBridge();
        // finish runs only once, so a second disconnect during finishing skips it.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        streamView.setInputCallbacks(null);
        if (usbDriverConnection != null) {
            unbindService(usbDriverConnection);
            usbDriverConnection = null;
        }
        // Unbound on every destroy, since onCreate binds it before any early return.
        unbindService(nvidiaControllerConnection);
        if (controllerSession != null) {
            controllerSession.close();
        }
        closeSessionParts();
        // The core is stopped here only if disconnect has not already cleared both flags, so it is
        // not stopped twice.
        if (connected || connecting) {
            connected = false;
            connecting = false;
            MoonBridge.stopConnection();
            MoonBridge.cleanupBridge();
        }
        // The on-screen controls' database is opened per stream screen.
        controlHolder.database.close();
        super.onDestroy();
    }

    /** The USB driver service's binding (null with the USB driver off) and the connection that binds it. */
    public UsbDriverBinding usbDriverBinding;
    private ServiceConnection usbDriverConnection;
    /** The NVIDIA controller service's connection; bound for the whole session, even when bindService found no such app. */
    private ServiceConnection nvidiaControllerConnection;

    /** A USB permission prompt was answered; the receiver has already counted it off, and a reply no prompt of this game asked for leaves 0. */
    public void onUsbPermissionResult() {
        if (pendingUsbPermissions < 0) {
            pendingUsbPermissions = 0;
        }
    }

    // ---- connection events from the streaming core (called off the UI thread by the native core)

    @Override
    public void onName(String stageName) {
        // Stored on the core's thread before the notice is posted. A failure reported right after
        // therefore already sees this stage.
        stage = stageName;
        runOnUiThread(() -> showNotice(getString(R.string.conn_starting, stageName)));
    }

    @Override
    public void onStarted() {
        runOnUiThread(() -> {
            // The flags flip on the UI thread, where disconnect and the key paths read them.
            connecting = false;
            connected = true;
            streamActive = true;
            // The launch intent marks a CyberBase host (LaunchPolicy's handoff); its OS comes from the host (loadHostSession).
            sessionConfig = new SessionConfig(new SessionInfo(getIntent().getBooleanExtra("CyberBaseLaunchHandoff", false)
                    ? ProfileType.CYBER_BASE : ProfileType.GAMESTREAM, null, streamConfig), this::sendSessionRequest);
            // The session's connection: the host fills in its OS, session token and displays; copied clips go to the host with it.
            currentConnection = new ConnectionInfo(this, null, null, null);
            // activeConnection is made once per screen: a restart keeps the existing one, and a
            // launch without a unique id never gets one.
            if (activeConnection == null && uniqueId != null) {
                ComputerDetails details = new ComputerDetails();
                details.uuid = getIntent().getStringExtra("UUID");
                details.name = pcName;
                details.httpsPort = httpsPort;
                details.activeAddress = new HostAddress(host, port);
                if (getIntent().getBooleanExtra("CyberBaseLaunchHandoff", false)) {
                    details.kind = HostKind.CYBER_BASE;
                }
                activeConnection = new StreamConnection(this, streamConfig, details, uniqueId, null);
            }
            // The session config starts with a null host platform, which loadHostSession fills in.
            // The host's displays are read only for a CYBER_BASE profile.
            loadHostSession(currentConnection, sessionConfig.info.profileType == ProfileType.CYBER_BASE);
            startClipboardSync();
            connectionNotice.card.setVisibility(View.GONE);
            startMicrophone();
            startVideoDecoder();
            // The first stats update comes one second after the start. perfStatsUpdater then keeps
            // itself going while connected.
            streamContainer.postDelayed(perfStatsUpdater, 1000);
            // The panel opens after the connection exists, because it is built with
            // currentConnection.
            openSecondScreen();
            // Posted: the ball's window needs the stream window attached.
            streamContainer.post(() -> {
                showFloatBall();
                loadKeyboardLauncher();
            });
        });
    }

    /** On a CyberBase host the keyboard launcher's F-key bindings are read from the host (off the UI thread) and handed to the launcher. */
    private void loadKeyboardLauncher() {
        // Needs an active connection whose host supports Cyber, plus a certificate. Otherwise the
        // launcher stays as it was.
        if (activeConnection == null || !activeConnection.host.supportsCyber() || serverCert == null) {
            return;
        }
        // Captured now, so the result goes to the connection that asked for it even if a newer one
        // follows.
        ConnectionInfo connection = currentConnection;
        new Thread(() -> {
            List keys = null;
            try {
                keys = (List) new ValueConverter(12).invoke(new JobHolder(hostClient()));
            } catch (Exception e) {
                Log.w("Game", "Keyboard launcher config failed", e);
            }
            // A failed read still produces a config: an empty key list, keys == null passed as its
            // third argument, and the current time as its stamp.
            KeyboardLauncherConfig config = new KeyboardLauncherConfig(true, false, keys == null,
                    keys != null ? keys : Collections.emptyList(), System.currentTimeMillis());
            // The config is applied on the UI thread, with the captured connection.
            runOnUiThread(() -> new ResolutionSelectListener(this, 4, connection).invoke(config));
        }, "KeyboardLauncherConfig").start();
    }

    /**
     * The host's side of the session, read off the UI thread when the stream starts: its serverinfo OS becomes the session's host
     * platform and its session token authorises launcher requests; a CyberBase host's displays become the layout that the session
     * controls show.
     */
    private void loadHostSession(ConnectionInfo connection, boolean cyberBase) {
        new Thread(() -> {
            try {
                // The client and session token are stored on the connection from this worker
                // thread, before the UI check below, so they are set even when the result is
                // dropped.
                NvHttpClient client = hostClient();
                String info = client.fetchServerInfo(true);
                connection.hostClient = client;
                connection.session = new ConnectionSession(host, NvHttpClient.readElement(info, "SessionToken"));
                String os = NvHttpClient.readElement(info, "os");
                // Displays are read only for a CYBER_BASE host, and entries only when displays
                // were read.
                DisplayResults displays = cyberBase ? (DisplayResults) new TaggedCallback(6, connection).invoke(client) : null;
                List<DisplayEntry> entries = displays != null ? displayEntries(client) : null;
                runOnUiThread(() -> {
                    // Dropped if a newer connection replaced this one, or if the session ended
                    // (closeSessionParts nulls sessionConfig).
                    if (currentConnection != connection || sessionConfig == null) {
                        return;
                    }
                    sessionConfig.info.hostPlatform = os;
                    if (displays != null) {
                        displayedConnection = activeConnection;
                        // Without entries the layout is built from the displays alone.
                        displayLayout = entries != null ? new DisplayLayout(displays.displays, entries) : new DisplayLayout(displays.displays);
                        // The open panel gets new entries only when they were read, and otherwise
                        // keeps the ones it had.
                        if (secondScreenController != null && entries != null) {
                            secondScreenController.entries = entries;
                        }
                    }
                });
            } catch (Exception e) {
                // Any failure is only logged; the platform and layout keep their earlier values.
                Log.w("Game", "Reading the host's session failed", e);
            }
        }, "HostSession").start();
    }

    /**
     * The host's displays as entries (index, stable id, kind), which the second-screen panel's physical switch picks from;
     * null when they cannot be read, so the platform and layout read before them stay (the panel keeps the entries it had).
     */
    private static List<DisplayEntry> displayEntries(NvHttpClient client) {
        try {
            return DisplayQueryTask.queryDisplays(client);
        } catch (Exception e) {
            Log.w("Game", "Reading the host's display entries failed", e);
            return null;
        }
    }

    /** A bound launcher key (through LaunchCyberBaseKeyboardRef): the host opens the binding's bundle (launch_app with the session's token). */
    public void launchCyberBaseKeyboardApp(FunctionKeyBinding binding) {
        // Read on the UI thread. A null connection, before any stream started, ignores the key.
        ConnectionInfo connection = currentConnection;
        if (connection == null) {
            return;
        }
        new NamedThreadFactory2(2).newThread(() -> {
            try {
                // No session yet (its token still loading) or no answer (null): no paired certificate or live session token to send.
                if (connection.session == null || new TaggedCallback(4, binding.bundle).invoke(new LaunchRequest(hostClient(), connection)) == null) {
                    throw new IllegalStateException("CyberBase launcher requires a paired host certificate and a live session token");
                }
            } catch (Exception e) {
                Log.w("Game", "Launching " + binding.bundle + " on the host failed", e);
                // The toast shows the exception's message, or its string when it has none.
                runOnUiThread(() -> Toast.makeText(this, e.getMessage() != null ? e.getMessage() : e.toString(), Toast.LENGTH_LONG).show());
            }
        }).start();
    }

    /** With clipboard sync on, each text the user copies goes to the host as a blob and a reference to it (TaskRunnable state 0). */
    private ClipboardManager.OnPrimaryClipChangedListener clipListener;
    private ExecutorService clipIo;

    private void startClipboardSync() {
        // Runs once per stream. A later onStarted, as after restartStream, finds the listener set
        // and returns.
        if (!streamConfig.enableClipboardSync || clipListener != null) {
            return;
        }
        ClipboardManager clipboard = getSystemService(ClipboardManager.class);
        // One I/O thread keeps uploads in copy order. closeSessionParts shuts it down.
        ExecutorService io = clipIo = Executors.newSingleThreadExecutor(new NamedThreadFactory2(1));
        // A certificate that cannot be parsed yields a null client instead of an exception in the
        // listener.
        ClientProvider client = () -> {
            try {
                return hostClient();
            } catch (CertificateException e) {
                return null;
            }
        };
        ClipboardSync sync = new ClipboardSync(new ClipboardChannel(client));
        clipListener = () -> {
            ClipData clip = clipboard.getPrimaryClip();
            // Only the first item's text is sent. A clip whose first item has no text is ignored.
            CharSequence text = clip != null && clip.getItemCount() > 0 ? clip.getItemAt(0).getText() : null;
            if (text != null) {
                // Sent as UTF-8 bytes under text/plain, so "héllo" becomes 6 bytes.
                io.execute(new TaskRunnable(client, sync, "text", "text/plain", text.toString().getBytes(StandardCharsets.UTF_8), 0));
            }
        };
        clipboard.addPrimaryClipChangedListener(clipListener);
    }

    /** A client for the host's requests, pinned to the certificate the launch intent carried. */
    public NvHttpClient hostClient() throws CertificateException {
        // Parsed on every call, so each client gets its own certificate object. A parse failure
        // propagates as CertificateException.
        X509Certificate cert = serverCert == null ? null : (X509Certificate) CertificateFactory
                .getInstance("X.509").generateCertificate(new ByteArrayInputStream(serverCert));
        return new NvHttpClient(new HostAddress(host, port), httpsPort, uniqueId, "", cert, new PairingTask(this));
    }

    /**
     * The session config's request channel: a bitrate goes to the streaming core at once; screen
     * list, screen choice and Windows scale go to the host off the UI thread and answer on it.
     */
    private boolean sendSessionRequest(String request) {
        SessionConfig session = sessionConfig;
        // Answers false before a stream is connected or after the session ended, so the caller
        // knows nothing was sent.
        if (!connected || session == null) {
            return false;
        }
        if (request.startsWith("set_bitrate:")) {
            // "set_bitrate:" is 12 characters, so "set_bitrate:15000" passes 15000 kbps to the
            // core.
            MoonBridge.setBitrate(Integer.parseInt(request.substring(12)));
            return true;
        }
        // Every other request gets a new thread and a new client. The true returned below means
        // only that the request was started.
        new Thread(() -> {
            try {
                NvHttpClient client = hostClient();
                if (request.equals("list_screens")) {
                    List<String> names = new ArrayList<>();
                    for (DisplayEntry screen : DisplayQueryTask.queryDisplays(client)) {
                        names.add(screen.name);
                    }
                    runOnUiThread(() -> session.onScreens(names));
                } else if (request.equals("get_windows_scale")) {
                    // The Windows display reader (TaggedCallback 6) names the host through the session's connection.
                    DisplayResults displays = (DisplayResults) new TaggedCallback(6, currentConnection).invoke(client);
                    // The selected display's current scale, or null when the reader returned
                    // nothing; null reports failure.
                    Integer scale = displays != null ? displays.selected.currentScale : null;
                    runOnUiThread(() -> {
                        if (scale != null) {
                            session.onWindowsScale(scale);
                        } else {
                            session.onWindowsScaleFailed();
                        }
                    });
                } else if (request.startsWith("select_screen:")) {
                    // "select_screen:" is 14 characters, so "select_screen:2" switches to physical
                    // display index 2 through the same steps as a launch target.
                    sendDisplayTarget(client, new CyberBaseHandoff(DisplayKind.PHYSICAL, Integer.parseInt(request.substring(14)), null, null));
                }
            } catch (Exception e) {
                Log.w("Game", "Session request " + request + " failed", e);
                // The two queries report failure through the session's own callbacks, while a
                // failed screen switch shows a toast.
                runOnUiThread(() -> {
                    if (request.equals("list_screens")) {
                        session.onScreensFailed(String.valueOf(e.getMessage()));
                    } else if (request.equals("get_windows_scale")) {
                        session.onWindowsScaleFailed();
                    } else {
                        Toast.makeText(this, e.getMessage() != null ? e.getMessage() : e.toString(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        }, "SessionRequest").start();
        return true;
    }

    /** The float ball over the stream (its quick menu acts on this session); null while off. */
    public FloatBallManager floatBall;

    /** The stream runs: its connection becomes the one the float ball acts on, and the ball shows unless turned off in the settings. */
    private void showFloatBall() {
        // Posted from onStarted, so the stream may have ended, or the screen begun finishing,
        // before this runs.
        if (!connected || isFinishing()) {
            return;
        }
        // The manager is created at most once per session, and only when the preference, on by
        // default, allows it; each later call only shows it.
        if (floatBall == null && PreferenceNames.getDefaultSharedPreferences(this).getBoolean("checkbox_enable_float_ball", true)) {
            floatBall = new FloatBallManager(this, 3000L);
            floatBall.listener = new HostActionDispatcher(0, new StreamPayload(this));
        }
        if (floatBall != null) {
            floatBall.showBall();
        }
    }

    @Override
    public void onStatus(String stageName, int portFlags, int errorCode) {
        runOnUiThread(() -> {
            // Any stage failure ends the session: a toast with the stage and code, then
            // disconnect, which finishes the screen.
            connecting = false;
            Toast.makeText(this, getString(R.string.conn_stage_failed, stageName, errorCode), Toast.LENGTH_LONG).show();
            disconnect();
        });
    }

    @Override
    public void onIndex(int errorCode) {
        runOnUiThread(() -> {
            connected = false;
            // A graceful termination ends silently; any other code is shown before disconnecting.
            if (errorCode != MoonBridge.ML_ERROR_GRACEFUL_TERMINATION) {
                Toast.makeText(this, getString(R.string.conn_terminated, errorCode), Toast.LENGTH_LONG).show();
            }
            disconnect();
        });
    }

    /** Poor status shows the connection notice (TaskRunner2 kind 0), any other hides it. */
    @Override
    public void onLevel(int status) {
        connectionStatus = status;
        runOnUiThread(new TaskRunner2(status == MoonBridge.CONN_STATUS_POOR ? 1 : 0, 0, new ConnectionNoticeTarget(this)));
    }

    @Override
    public void onMessage(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_LONG).show());
    }

    @Override
    public void onNotice(String message) {
        runOnUiThread(() -> showNotice(message));
    }

    @Override
    public void onChange(int width, int height) {
        runOnUiThread(() -> {
            // The host's new video size replaces the config's, and the aspect and layout follow.
            // 1280×720 in a 2400×1080 container scales by min(1.875, 1.5) = 1.5 to 1920×1080.
            streamConfig.width = width;
            streamConfig.height = height;
            streamView.setDesiredAspectRatio(width / (double) height);
            updateLayout(false);
        });
    }

    @Override
    public void onData(boolean hdrEnabled, byte[] hdrMetadata) {
        // Only the flag is kept; updatePerfStats reports it as the stats' hdr. Written on the
        // calling thread.
        streamConfig.enableHdr = hdrEnabled;
    }

    @Override
    public void onSignal(short controllerNumber, byte motionType, short reportRateHz) {
        // Motion, rumble and light requests go to the controller session on the calling thread,
        // without a hop to the UI thread.
        controllerSession.setMotionEventState(controllerNumber, motionType, reportRateHz);
    }

    @Override
    public void onTriple(short controllerNumber, short lowFreqMotor, short highFreqMotor) {
        controllerSession.feedback.rumble(controllerNumber, lowFreqMotor, highFreqMotor);
    }

    @Override
    public void onQuad(short controllerNumber, byte r, byte g, byte b) {
        controllerSession.feedback.setLightColor(controllerNumber, r, g, b);
    }

    @Override
    public void onTripleShort(short controllerNumber, short leftTrigger, short rightTrigger) {
    }

    /**
     * Touches views, so callers post it through runOnUiThread.
     */
    private void showNotice(String text) {
        noticeView.setText(text);
        connectionNotice.card.setVisibility(View.VISIBLE);
    }

    // ---- keyboard input

    /** Windows virtual-key code for an Android key code, 0 when the key has none. */
    public static short toVirtualKey(int keyCode) {
        // Android's letter, digit and F1–F12 codes are contiguous, so an offset maps them:
        // KEYCODE_C (A + 2) gives 0x43 and KEYCODE_F5 gives 0x74.
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) return (short) (0x41 + keyCode - KeyEvent.KEYCODE_A);
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) return (short) (0x30 + keyCode - KeyEvent.KEYCODE_0);
        if (keyCode >= KeyEvent.KEYCODE_F1 && keyCode <= KeyEvent.KEYCODE_F12) return (short) (0x70 + keyCode - KeyEvent.KEYCODE_F1);
        // Left and right modifier keys keep separate codes here, though they share a bit in
        // modifierBit.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL: return 0x08;
            case KeyEvent.KEYCODE_TAB: return 0x09;
            case KeyEvent.KEYCODE_ENTER: return 0x0D;
            case KeyEvent.KEYCODE_ESCAPE: return 0x1B;
            case KeyEvent.KEYCODE_SPACE: return 0x20;
            case KeyEvent.KEYCODE_DPAD_LEFT: return 0x25;
            case KeyEvent.KEYCODE_DPAD_UP: return 0x26;
            case KeyEvent.KEYCODE_DPAD_RIGHT: return 0x27;
            case KeyEvent.KEYCODE_DPAD_DOWN: return 0x28;
            case KeyEvent.KEYCODE_FORWARD_DEL: return 0x2E;
            case KeyEvent.KEYCODE_SHIFT_LEFT: return 0xA0;
            case KeyEvent.KEYCODE_SHIFT_RIGHT: return 0xA1;
            case KeyEvent.KEYCODE_CTRL_LEFT: return 0xA2;
            case KeyEvent.KEYCODE_CTRL_RIGHT: return 0xA3;
            case KeyEvent.KEYCODE_ALT_LEFT: return 0xA4;
            case KeyEvent.KEYCODE_ALT_RIGHT: return 0xA5;
            // Any other key gives 0, which sendKeyEvent treats as not sendable.
            default: return 0;
        }
    }

    /**
     * The bit that modifiers uses for a modifier key, with both sides sharing one bit. Other keys
     * give 0, which leaves modifiers unchanged.
     */
    private static byte modifierBit(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_SHIFT_LEFT: case KeyEvent.KEYCODE_SHIFT_RIGHT: return 1;
            case KeyEvent.KEYCODE_CTRL_LEFT: case KeyEvent.KEYCODE_CTRL_RIGHT: return 2;
            case KeyEvent.KEYCODE_ALT_LEFT: case KeyEvent.KEYCODE_ALT_RIGHT: return 4;
            default: return 0;
        }
    }

    /**
     * Sends one Android key to the host. Ctrl+Alt+Shift+Q is the local disconnect combo and is not
     * sent. Returns false when the key has no host code or no stream is up.
     */
    public boolean sendKeyEvent(boolean down, short keyCode) {
        if (!connected || !keyboardEnabled) {
            return false;
        }
        // 7 means shift, ctrl and alt are all held; the state from before this key is tested.
        // After the disconnect connected is false, so Q's up returns false.
        if (down && modifiers == 7 && keyCode == KeyEvent.KEYCODE_Q) {
            disconnect();
            return true;
        }
        // A function key that the host's launcher config binds opens its bundle on the host instead of reaching it.
        if (keyboardLauncherEnabled && keyCode >= KeyEvent.KEYCODE_F1 && keyCode <= KeyEvent.KEYCODE_F12) {
            // Bindings are numbered from 1, so F3 (F1 + 2) matches number 3. Both the down and the
            // up of a bound key are consumed, but only the down opens the bundle.
            for (Object key : keyboardLauncherKeys) {
                if (((FunctionKeyBinding) key).number == keyCode - KeyEvent.KEYCODE_F1 + 1) {
                    if (down) {
                        ((Callback) new LaunchCyberBaseKeyboardRef(this).getProvider()).invoke(key);
                    }
                    return true;
                }
            }
        }
        short vk = toVirtualKey(keyCode);
        // Keys without a host code go back to the caller, which lets the platform handle them.
        if (vk == 0) {
            return false;
        }
        byte bit = modifierBit(keyCode);
        // Down sets the key's bit and up clears it before sending. A shift down is sent with
        // modifiers 1 and its up with 0.
        modifiers = (byte) (down ? modifiers | bit : modifiers & ~bit);
        MoonBridge.sendKeyboardInput(vk, down ? MoonBridge.KEY_ACTION_DOWN : MoonBridge.KEY_ACTION_UP, modifiers, (byte) 0);
        return true;
    }

    /** Sends a host virtual-key code as it is (the on-screen controls store host codes). */
    public void keyboardEvent(boolean down, short vk) {
        // Sends with the held modifier bits as they are; this path does not change modifiers.
        MoonBridge.sendKeyboardInput(vk, down ? MoonBridge.KEY_ACTION_DOWN : MoonBridge.KEY_ACTION_UP, modifiers, (byte) 0);
    }

    public void mouseButtonEvent(boolean down, byte button) {
        MoonBridge.sendMouseButton(down ? MoonBridge.BUTTON_ACTION_PRESS : MoonBridge.BUTTON_ACTION_RELEASE, button);
    }

    /** Touchpad mode: a one-finger drag moves the host mouse (and the local cursor) relatively, a tap clicks the left button. */
    private void touchpadEvent(MotionEvent event) {
        if (event.getPointerCount() > 1 || zoomController.scaleDetector.isInProgress()) {
            // A multi-finger gesture is no tap, and the mouse rests until the next touch goes down (NaN deltas are 0).
            touchMoved = true;
            touchLastX = touchLastY = Float.NaN;
            return;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down resets both the slop anchor and the delta base, which also clears the NaN
                // left by a multi-finger gesture.
                touchLastX = touchDownX = x;
                touchLastY = touchDownY = y;
                touchMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Slop is measured from the down point, not the last position, so slow drift past
                // it still counts as a move.
                if (Math.hypot(x - touchDownX, y - touchDownY) > zoomController.slopChecker.touchSlop) {
                    touchMoved = true;
                }
                // Deltas are truncated to whole pixels, and touchLast moves only by what was sent,
                // so fractions carry over. From last 100, x 102.7 sends 2 and keeps 102, then x
                // 103.4 sends 1.
                int dx = (int) (x - touchLastX);
                int dy = (int) (y - touchLastY);
                if (dx == 0 && dy == 0) {
                    break;
                }
                touchLastX += dx;
                touchLastY += dy;
                MoonBridge.sendMouseMove((short) dx, (short) dy);
                if (cursorView != null) {
                    // The local cursor moves by the same delta in stream pixels, clamped to
                    // 0..width and 0..height of the stream.
                    cursorView.pointerX = MathUtils.clamp(cursorView.pointerX + dx, 0, streamConfig.width);
                    cursorView.pointerY = MathUtils.clamp(cursorView.pointerY + dy, 0, streamConfig.height);
                    cursorView.visible = true;
                    cursorView.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap is a left press and release sent together on lift. Any move past the slop,
                // or a multi-finger touch, cancels it.
                if (!touchMoved) {
                    mouseButtonEvent(true, (byte) 1);
                    mouseButtonEvent(false, (byte) 1);
                }
                break;
        }
    }

    /** One vertical wheel step: 1 up, -1 down (120 per notch). */
    public void mouseVScroll(byte direction) {
        MoonBridge.sendMouseHighResScroll((short) (direction * 120));
    }

    /** The on-screen virtual gamepad's state, as controller 0. */
    public void sendStickState(StickState s) {
        MoonBridge.sendMultiControllerInput((short) 0, (short) 1, s.buttons, s.leftTrigger, s.rightTrigger,
                s.leftX, s.leftY, s.rightX, s.rightY);
    }

    /** The running session's control side, and the float-ball's pending screen list and quality requests. */
    public SessionConfig sessionConfig;
    /**
     * Compared with the id a screen answer carries in isCurrentScreenRequest.
     */
    public boolean screenRequestPending;
    public long screenRequestId;
    public List pendingScreens;
    public boolean qualityRequestPending;
    /** Set while the user has turned the second screen off from the float ball. */
    public boolean secondScreenDisabled;

    /** The float ball's touch mode: true sends touches as direct touch, false drives the host mouse like a touchpad. */
    public void toggleOverlay(boolean directTouch) {
        if (streamConfig != null) {
            // Direct touch turns touchpad mode off. The stream view's touch listener reads the
            // flag on each event.
            streamConfig.enableTouchpadMode = !directTouch;
        }
    }

    /** Only the newest screen request of the current session may deliver its answer. */
    public boolean isCurrentScreenRequest(SessionConfig session, long requestId) {
        // An identity check on the session: after a restart the new SessionConfig makes every
        // earlier request stale, even one with an equal id.
        return session == sessionConfig && requestId == screenRequestId;
    }

    /** A kbps bitrate as megabits, e.g. "20.0 Mbps". */
    public static String formatBitrate(int kbps) {
        // Locale.ROOT keeps the decimal point in every locale: 20000 gives "20.0 Mbps" and 1500
        // gives "1.5 Mbps".
        return String.format(Locale.ROOT, "%.1f Mbps", kbps / 1000.0);
    }

    /** The stream's video size from the settings in use. */
    public StreamSize getStreamSize() {
        return new StreamSize(streamConfig.width, streamConfig.height);
    }

    /** Shows or hides the soft keyboard; typing keeps reaching the host either way. */
    public void toggleKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput with flags 0 shows the keyboard if hidden and hides it if shown.
            imm.toggleSoftInput(0, 0);
        }
    }

    public void toggleVirtualController() {
        virtualControllerShown = !virtualControllerShown;
    }

    /** The stream's video decoder, whose frame counts and timings feed the performance stats (null until a decoder is made). */
    public VideoDecoder videoDecoder;
    /** The performance overlay over the stream (shown by TaskRunner kind 3 when the setting is on). */
    public PerformanceOverlay perfOverlay;
    /**
     * Totals as of the last update; each update subtracts them to get counts for its interval.
     * lastPerfMs of 0 marks that no update has run.
     */
    private long lastPerfMs;
    private int lastDecoded;
    private int lastReleased;
    private long lastLatencyTotal;
    /**
     * Reposts itself every 1000 ms while connected, and stops once connected is false.
     * closeSessionParts also removes a pending post.
     */
    private final Runnable perfStatsUpdater = new Runnable() {
        @Override
        public void run() {
            updatePerfStats();
            if (connected) {
                streamContainer.postDelayed(this, 1000);
            }
        }
    };

    /** One text per overlay item, in a row or column at the set position; hidden until the first stats show it. */
    private PerformanceOverlay buildPerfOverlay(StreamSettings2 config) {
        PerformanceOverlay overlay = new PerformanceOverlay(this, config);
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(config.perfOverlayOrientation == PerfOverlayOrientation.VERTICAL
                ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // Hidden at first; the stats path shows it when the overlay is on.
        row.setVisibility(View.GONE);
        PerformanceMetric[] metrics = PerformanceMetric.values();
        overlay.performanceItems = new PerformanceItem[metrics.length];
        for (int i = 0; i < metrics.length; i++) {
            TextView text = new TextView(this);
            text.setTextColor(Color.WHITE);
            text.setPadding(8, 2, 8, 2);
            row.addView(text);
            overlay.performanceItems[i] = new PerformanceItem(metrics[i], text, metrics[i] != PerformanceMetric.FRAME_GRAPH);
        }
        // Indexed by perfOverlayPosition's ordinal, so the enum's order must match these six
        // gravities.
        int[] gravities = {Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.START,
                Gravity.TOP | Gravity.END, Gravity.BOTTOM | Gravity.START, Gravity.BOTTOM | Gravity.END};
        streamContainer.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravities[config.perfOverlayPosition.ordinal()]));
        overlay.overlayView = row;
        return overlay;
    }

    /** A decoder for the stream's codec on the stream view's surface (none while it has no valid one), handed to the core as its video renderer; a codec that cannot be made is logged and leaves none. */
    private void startVideoDecoder() {
        // Any earlier decoder is stopped and released first, so at most one exists.
        stopVideoDecoder();
        CodecInfo codec = CodecInfo.fromFormat(streamConfig.codec);
        // Any codec other than HEVC and AV1 uses video/avc.
        String mime = codec == CodecInfo.HEVC ? "video/hevc" : codec == CodecInfo.AV1 ? "video/av01" : "video/avc";
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = MediaCodec.createDecoderByType(mime);
            VideoDecoder decoder = new VideoDecoder(mediaCodec, 0);
            mediaCodec.setCallback(new CodecCallback(decoder));
            Surface surface = streamView.getHolder().getSurface();
            // A surface that is missing or not yet valid is passed as null.
            mediaCodec.configure(MediaFormat.createVideoFormat(mime, streamConfig.width, streamConfig.height),
                    surface != null && surface.isValid() ? surface : null, null, 0);
            mediaCodec.start();
            // Set and handed to the core only after start succeeds. A failed codec leaves
            // videoDecoder null, and updatePerfStats then returns early.
            videoDecoder = decoder;
            MoonBridge.setVideoRenderer(decoder);
        } catch (IOException | RuntimeException e) {
            // A codec that was created but failed to configure or start is released here.
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            Log.w("Game", "Video decoder for " + mime + " failed", e);
        }
    }

    private void stopVideoDecoder() {
        if (videoDecoder != null) {
            // Stopped before its codec is released, and the field is cleared so later stats
            // updates find no decoder.
            videoDecoder.stop();
            videoDecoder.mediaCodec.release();
            videoDecoder = null;
        }
    }

    /** The decoder's frames and decode times since the last update, as the overlay's stats and the perf listeners' labelled values. */
    public void updatePerfStats() {
        VideoDecoder decoder = videoDecoder;
        if (decoder == null || streamConfig == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // The first update counts as one second and later ones use the elapsed time, at least 1
        // ms. 60 frames over 1000 ms give 60 fps.
        float seconds = lastPerfMs == 0 ? 1.0f : Math.max(1, now - lastPerfMs) / 1000.0f;
        int decoded = decoder.decodedCount - lastDecoded;
        int released = decoder.stats.frameCount - lastReleased;
        long latency = decoder.stats.latencyTotal - lastLatencyTotal;
        // The baselines move to the current totals, so the next call measures only its own
        // interval.
        lastPerfMs = now;
        lastDecoded = decoder.decodedCount;
        lastReleased = decoder.stats.frameCount;
        lastLatencyTotal = decoder.stats.latencyTotal;
        PerformanceStats stats = new PerformanceStats();
        stats.width = streamConfig.width;
        stats.height = streamConfig.height;
        stats.refreshRate = streamConfig.fps;
        stats.videoFormat = streamConfig.codec;
        stats.hdr = streamConfig.enableHdr;
        stats.receivedFps = decoded / seconds;
        // Frames handed to a renderer (render modes 1, 4, 5) are not counted as released.
        stats.renderedFps = (released > 0 ? released : decoded) / seconds;
        // The interval's latency total divided by the frames decoded: 300 over 60 frames gives
        // 5.00. No frames gives 0.
        stats.frameTimeMs = decoded > 0 ? latency / (float) decoded : 0.0f;
        if (perfOverlay != null) {
            new TaskRunner(perfOverlay, 3, stats).run();
        }
        // Keys are localized label strings, so listeners get labels in the user's language, in no
        // particular order.
        HashMap<String, String> values = new HashMap<>();
        values.put(getString(R.string.perf_resolution), stats.width + "x" + stats.height);
        // Shows the configured frame rate, while the rx and rd entries show measured rates.
        values.put(getString(R.string.perf_fps), String.valueOf(streamConfig.fps));
        values.put(getString(R.string.perf_decoder), PerformanceOverlay.codecFor(stats.videoFormat).label);
        values.put(getString(R.string.perf_rx_fps), String.format(Locale.ROOT, "%.0f", stats.receivedFps));
        values.put(getString(R.string.perf_rd_fps), String.format(Locale.ROOT, "%.0f", stats.renderedFps));
        values.put(getString(R.string.perf_decode_time), String.format(Locale.ROOT, "%.2f ms", stats.frameTimeMs));
        for (PerfStatsListener listener : perfListeners) {
            listener.showPerfStats(values);
        }
    }

    public void togglePerformanceOverlay() {
        performanceOverlayShown = !performanceOverlayShown;
    }

    public void setPanZoomEnabled(boolean enabled) {
        // Sets both flags. setStreamZoom later sets zoomMode on its own from the scale.
        panZoomEnabled = enabled;
        zoomMode = enabled;
    }

    /** The second screen panel's secondary option, toggled from its panel. */
    public boolean secondaryToggleEnabled;

    /** The second-screen panel while one is open; null once closed. */
    public SecondScreenController secondScreenController;
    /** The connection the keyboard launcher config belongs to, and whether its stream is still running. */
    public ConnectionInfo currentConnection;
    public boolean streamActive;
    /** The function-key launcher: whether it is on, its F-key bindings, and the config stamp whose failure was last shown. */
    public boolean keyboardLauncherEnabled;
    /**
     * Starts empty, so the F-key loop in sendKeyEvent matches nothing until a launcher config
     * arrives.
     */
    public List keyboardLauncherKeys = Collections.emptyList();
    public long lastConfigFailureStamp;
    /** Microphone capture to the host; created when the stream starts with the mic enabled. */
    public MicController micController;

    public boolean isMicrophoneActive() {
        // Copied to a local, so the null check and isActive see the same controller.
        MicController mic = micController;
        return mic != null && mic.isActive();
    }

    /** Saves the stream settings to this game's preferences, as the settings screens read them back. */
    public void savePrefConfig() {
        if (streamConfig != null) {
            streamConfig.saveForGame(this, streamConfig.width, streamConfig.height);
        }
    }

    /** Opens the second-screen panel unless one is open or the user turned it off. */
    public void openSecondScreen() {
        // secondScreenDisabled, set from the float ball, keeps the panel closed even on a later
        // stream start.
        if (secondScreenController != null || secondScreenDisabled || streamConfig == null || isFinishing()) {
            return;
        }
        SecondScreenController controller = new SecondScreenController(this, streamConfig,
                currentConnection, this, streamConfig.useExternalDisplay);
        secondScreenController = controller;
        controller.start();
        // Launcher keys are handed over right after start, so the new panel's keyboards have them.
        refreshKeyboardLauncher();
        // Docking applies only when no secondary panel was made. panelMode "overlay" overlays the
        // stream view; otherwise, since docked mode means split or overlay, it splits.
        if (controller.secondaryPanel == null && streamConfig.enableDockedMode) {
            if ("overlay".equals(streamConfig.panelMode)) {
                controller.attachOverlay(streamView);
            } else {
                controller.attachSplit(streamView);
            }
        }
        refreshSecondScreenState();
    }

    /** The second screen changed the resolution or frame rate: the stream starts again with the saved list_resolution and list_fps. */
    public void restartStream() {
        if (!connected || streamConfig == null || isFinishing()) {
            return;
        }
        // Only size, fps and bitrate come from the stored settings; the rest of the config stays
        // as it is.
        StreamSettings2 stored = SettingsMapper.read(this);
        streamConfig.width = stored.width;
        streamConfig.height = stored.height;
        streamConfig.fps = stored.fps;
        streamConfig.bitrateKbps = stored.bitrateKbps;
        // The flags match a fresh start so the worker proceeds. The core stops before the new
        // start, the app launch is requested again, and onStarted's guards skip the clipboard,
        // mic, panel and ball that already exist.
        connected = false;
        connecting = true;
        MoonBridge.stopConnection();
        startConnection();
    }

    /** The panel was closed: no panel is left receiving stats, and the stream gets its window back. */
    public void onSecondScreenClosed() {
        // The copy-on-write list lets this removal run while updatePerfStats iterates its own
        // snapshot.
        perfListeners.removeIf(listener -> listener instanceof SecondScreenController);
        refreshInsets();
        updateLayout(false);
    }

    /** Lays the stream out again for the panel now shown (or gone). */
    public void refreshSecondScreenState() {
        SecondScreenController controller = secondScreenController;
        // With a visible panel the stream's size stays as the panel set it; only the overlay is
        // redrawn.
        if (controller == null || !controller.isPanelVisible()) {
            updateLayout(false);
        }
        refreshOverlay();
    }

    /** The launcher keys changed (or a panel opened): the controller hands them to its open panels' keyboards. */
    public void refreshKeyboardLauncher() {
        SecondScreenController controller = secondScreenController;
        if (controller != null) {
            controller.setFilterState(keyboardLauncherEnabled, keyboardLauncherKeys, new LaunchCyberBaseKeyboardRef(this));
        }
    }

    /** An icon preference changed in the in-stream settings: the mic icon colour is read again and the overlay redrawn. */
    public void onIconPreferenceChanged() {
        if (streamConfig != null) {
            // The stored colour is kept when the preference is absent.
            streamConfig.micIconColor = PreferenceNames.getDefaultSharedPreferences(this)
                    .getString("list_mic_icon_color", streamConfig.micIconColor);
        }
        refreshOverlay();
    }

    /** The host asks for the microphone (or stops asking): an enabled mic starts capturing, or stops. */
    @Override
    public void onMicrophoneRequest(boolean requested) {
        runOnUiThread(() -> {
            MicController mic = micController;
            // Toggled only when the state differs, so a repeated request does nothing. With the
            // mic off in the settings there is no controller, and requests are ignored.
            if (mic != null && mic.isActive() != requested) {
                mic.toggle();
            }
        });
    }

    private void startMicrophone() {
        if (micController != null || streamConfig == null || !streamConfig.enableMic) {
            return;
        }
        // Adapts the controller's audio writes to sendMicrophoneData.
        micController = new MicController(this, new OutputStream() {
            @Override
            public void write(int b) {
                // Single bytes become a one-byte array.
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] data, int offset, int length) {
                // A slice is copied only when it starts past 0. With offset 0 the whole array goes
                // along, and length tells the core how many bytes count.
                byte[] block = offset == 0 ? data : Arrays.copyOfRange(data, offset, offset + length);
                MoonBridge.sendMicrophoneData(block, length);
            }
        });
    }

    private void closeSessionParts() {
        // Fields are cleared after release, so a second call from onDestroy after disconnect skips
        // what was already released.
        streamActive = false;
        if (currentConnection != null) {
            currentConnection.close();
        }
        if (clipListener != null) {
            getSystemService(ClipboardManager.class).removePrimaryClipChangedListener(clipListener);
            clipListener = null;
            // The listener is removed before the executor shuts down, so no upload is queued on a
            // stopped thread.
            clipIo.shutdown();
        }
        sessionConfig = null;
        // Removes a pending stats post, so the updater does not run again for this session.
        streamContainer.removeCallbacks(perfStatsUpdater);
        stopVideoDecoder();
        if (micController != null) {
            micController.release();
            micController = null;
        }
        if (secondScreenController != null) {
            secondScreenController.dispose();
            secondScreenController = null;
        }
        if (floatBall != null) {
            // The ball is disabled and its menu hidden before its view leaves the window manager;
            // its configuration callbacks are then unregistered.
            floatBall.disabled = true;
            floatBall.hideMenu(false);
            if (floatBall.isBallAttached()) {
                getWindowManager().removeViewImmediate(floatBall.ballView);
            }
            unregisterComponentCallbacks(floatBall.configCallbacks);
            floatBall = null;
        }
    }

    /** Scales the stream view about its centre (1 shows it as laid out); zoom mode follows the scale. */
    public void setStreamZoom(float zoom) {
        if (streamView == null) {
            return;
        }
        streamView.setPivotX(streamView.getWidth() / 2.0f);
        streamView.setPivotY(streamView.getHeight() / 2.0f);
        streamView.setScaleX(zoom);
        streamView.setScaleY(zoom);
        // The threshold sits just above 1, so values from rounding near 1 count as unzoomed: 1.005
        // is not zoom mode, 1.02 is.
        zoomMode = zoom > 1.01f;
    }

    /** Puts the stream view's scaling pivot on zoomFocus, so later scaling keeps that point in place. */
    public void updateZoomState() {
        if (streamView != null) {
            // With zoomFocus (0.25, 0.5) on a 1080×608 view the pivot becomes (270, 304).
            streamView.setPivotX(zoomFocus.x * streamView.getWidth());
            streamView.setPivotY(zoomFocus.y * streamView.getHeight());
        }
    }

    /** Redraws what is drawn over the stream, after the stream view moved or was scaled. */
    public void refreshOverlay() {
        if (streamContainer != null) {
            streamContainer.invalidate();
        }
    }

    /** The pinch-zoom viewport moved or changed scale: the overlay follows it. */
    public void onViewportChanged() {
        refreshOverlay();
    }

    @Override
    public void onBackPressed() {
        // The back key opens or closes the game menu of the control overlay.
        ControlOverlay.onBackKey(controlHolder);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key from a gamepad source first registers its device with the controller session, then
        // goes the same way as any key.
        if (controllerSession != null && event.getDevice() != null
                && (event.getSource() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) {
            controllerSession.addController(event.getDevice());
        }
        // Keys the host did not take fall through to the platform's handling, such as volume keys
        // that have no virtual key or any key while disconnected.
        return sendKeyEvent(true, (short) keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return sendKeyEvent(false, (short) keyCode) || super.onKeyUp(keyCode, event);
    }

    /** Gamepad stick motion goes to the second-screen controller first (its Codex Micro pad), as the stream view's keys do. */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        SecondScreenController controller = secondScreenController;
        return (controller != null && controller.handleMotion(event)) || super.onGenericMotionEvent(event);
    }

    @Override
    public boolean sendText(String text) {
        // The same gate as sendKeyEvent; the whole text goes to the core in one call.
        if (!connected || !keyboardEnabled) {
            return false;
        }
        MoonBridge.sendUtf8Text(text);
        return true;
    }

    /** Deletes on the host: backspace for each character left of the cursor, delete for each right. */
    @Override
    public void deleteText(int left, int right) {
        // Each character is a full down/up pair, so deleteText(2, 1) sends two backspaces and then
        // one forward delete. Nothing is sent while disconnected, because sendKeyEvent refuses.
        for (int i = 0; i < left; i++) {
            sendKeyEvent(true, (short) KeyEvent.KEYCODE_DEL);
            sendKeyEvent(false, (short) KeyEvent.KEYCODE_DEL);
        }
        for (int i = 0; i < right; i++) {
            sendKeyEvent(true, (short) KeyEvent.KEYCODE_FORWARD_DEL);
            sendKeyEvent(false, (short) KeyEvent.KEYCODE_FORWARD_DEL);
        }
    }
}
