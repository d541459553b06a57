/*
 * One class implements many callback interfaces and holds an int tag and a target object. Each
 * callback casts target to the type it needs, and the callbacks with several behaviours switch on
 * tag. Callers must therefore pair tag and target consistently, or the cast throws
 * ClassCastException. The callbacks cover preference changes, app selection and launch,
 * cancellation, background database and upload-scheduling work, service construction, inset
 * handling, reflective instantiation, a gzip JSON upload over HTTP, listener removal, IME content
 * commits and latch countdown.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.limelight.AppSelectionActivity;
import com.limelight.preferences.DynamicPerfOverlayPositionPreference;
import com.limelight.preferences.PerfOverlayOrientationPreference;
import com.limelight.thor.cyberpalm.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class TaggedDispatcher implements ItemSelectedListener, GuardedWork, ResultCallback3, ComponentCreator,
        PreferenceChangeListener, InsetsHandler, ObjectFactory, CancelCallback, TaskContinuation {
    /**
     * Only onPreferenceChange, performBackgroundWork and newInstance read tag; every other method
     * ignores it.
     */
    public final int tag;
    /**
     * The runtime type expected here depends on which method is called and, for the switching
     * methods, on tag.
     */
    public final Object target;

    public TaggedDispatcher(final int tag, final Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, final Object newValue) {
        final int tag = this.tag;
        final Object target = this.target;
        switch (tag) {
            // Tag 6 wipes the whole "performance_overlay" preferences file; returning true lets
            // the preference keep its new value.
            case 6: {
                ((DynamicPerfOverlayPositionPreference)target).context.getSharedPreferences("performance_overlay", Context.MODE_PRIVATE).edit().clear().apply();
                return true;
            }
            // Any other tag refreshes the position list's entries after the orientation changes; a
            // null holder, a null screen or a preference of another type is skipped.
            default: {
                final PreferenceScreenHolder screenHolder = ((PerfOverlayOrientationPreference)target).screenHolder;
                if (screenHolder != null) {
                    final PreferenceGroup screen = screenHolder.screen;
                    final Preference found;
                    if (screen == null) {
                        found = null;
                    }
                    else {
                        found = screen.findPreference("list_perf_overlay_position");
                    }
                    if (found instanceof DynamicPerfOverlayPositionPreference) {
                        ((DynamicPerfOverlayPositionPreference) found).refreshEntries();
                    }
                }
                return true;
            }
        }
    }

    @Override
    public void onAppSelected(final int position, final Object item) {
        final AppSelectionActivity appSelectionActivity = (AppSelectionActivity) this.target;
        final int mode = AppSelectionActivity.STABLE;
        final AppEntry entry = (AppEntry)item;
        final AppInfo app = entry.app;
        final ComputerDetails computer = appSelectionActivity.computer;
        // throws if either is missing
        computer.getClass();
        final ComputerManagerBinder managerBinder = appSelectionActivity.managerBinder;
        managerBinder.getClass();
        if (computer.state == HostState.ONLINE && computer.pairState == PairingState.PAIRED && computer.activeAddress != null) {
            final int runningId = computer.runningGameId;
            // another app is already running on the host: ask before quitting it
            if (runningId != 0 && runningId != app.appId) {
                // Yes runs this pending launch; No gets a handler with a null action. A runningId
                // of 0 or equal to the chosen app's id skips the dialog and launches directly.
                final PendingLaunch launch = new PendingLaunch(appSelectionActivity, entry, computer, managerBinder, 1);
                new AlertDialog.Builder(appSelectionActivity, R.style.AppDialogStyle)
                        .setMessage(appSelectionActivity.getResources().getString(R.string.applist_quit_confirmation)).setPositiveButton(appSelectionActivity.getResources().getString(R.string.yes), new DialogClickHandler(launch, 0)).setNegativeButton(appSelectionActivity.getResources().getString(R.string.no), new DialogClickHandler(null, 1)).show();
            }
            else {
                appSelectionActivity.launchApp(app, computer, managerBinder);
            }
            return;
        }
        // The chosen entry is kept on the activity before the connect coroutine starts.
        appSelectionActivity.pendingApp = entry;
        final String string = appSelectionActivity.getString(R.string.conn_establishing_title);
        final String string2 = appSelectionActivity.getString(R.string.applist_connect_msg);
        appSelectionActivity.progressDialog = ProgressDialogs.show(appSelectionActivity, string, string2, true);
        CoroutineLauncher.launch(appSelectionActivity.scope, null, new ConnectAndLaunchTask(managerBinder, appSelectionActivity, computer, null, 0), 3);
    }

    @Override
    public void onCancel() {
        ((Cancellable)this.target).cancel();
    }

    @Override
    public void onResult(final TaskHolder provider) {
        final NativeComponentProxy proxy = ((NativeComponentProxy) this.target);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {}
        // Publishes the resolved component into the proxy's atomic reference.
        proxy.available.set((NativeComponentProxy)provider.get());
    }

    @Override
    public Object performBackgroundWork() {
        final int tag = this.tag;
        final Object target = this.target;
        switch (tag) {
            // Tag 13 runs both statements in one transaction: dropped-event rows are deleted and
            // the last metrics upload time is stamped with the store's clock. The time is appended
            // into the SQL text, e.g. "…last_metrics_upload_ms=1700".
            case 13: {
                final EventStore store = (EventStore) ((PageLayoutUpdater) target).store;
                final SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                }
                finally {
                    // endTransaction commits only if setTransactionSuccessful was reached; an
                    // exception from either statement rolls both back.
                    database.endTransaction();
                }
                return null;
            }
            // Every other tag queries the store in a transaction and schedules an upload for each
            // returned transport context.
            default: {
                final UploadWorkInitializer work = (UploadWorkInitializer) target;
                for (final TransportContextFactory context : (Iterable<TransportContextFactory>) work.store.inTransaction(new AnimationAndErrorHelper())) {
                    work.scheduler.scheduleUpload(context, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public Object createInstance(final ServiceContainer superPageHolder) {
        final ServiceKey executorKey = (ServiceKey) this.target;
        // Most dependencies come from the container by type, but the executor is looked up by the
        // qualified key held in target.
        return new HeartbeatTracker((Context) superPageHolder.getService(Context.class), ((AppInstance)superPageHolder.getService(AppInstance.class)).getStorageKey(), superPageHolder.getServices(ServiceKey.of(LaunchPolicy.class)), superPageHolder.getProvider(UserAgentSource.class), (Executor)superPageHolder.getService(executorKey));
    }

    @Override
    public CompatInsets onApplyInsets(final View view, final CompatInsets insets) {
        ((SecondScreenController)this.target).scheduleLayout(false);
        // Layout is rescheduled and the insets are returned unchanged, so nothing is consumed
        // here.
        return insets;
    }

    @Override
    public Object newInstance() {
        final int tag = this.tag;
        final Object target = this.target;
        Object instance = null;
        switch (tag) {
            // The default tag allocates an instance of the target class without running any
            // constructor, and reports a failure with the class named in the message.
            default: {
                try {
                    instance = InstanceAllocator.instance.allocate((Class)target);
                }
                catch (final Exception ex) {
                    AnimationAndErrorHelper.throwRuntimeWithCause(TextUtil.concat("Unable to create instance of ", (Class)target, ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."), ex);
                }
                return instance;
            }
            // Tag 2 invokes the target's no-arg constructor; each reflective failure is reported
            // with a description of that constructor.
            case 2: {
                final Constructor constructor = (Constructor)target;
                try {
                    instance = constructor.newInstance(new Object[0]);
                }
                catch (final InstantiationException ex) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionDescriber.describeConstructor(constructor) + "' with no args", ex);
                }
                catch (final InvocationTargetException ex) {
                    // The cause is unwrapped so that the reported exception is the one the
                    // constructor itself threw.
                    AnimationAndErrorHelper.throwRuntimeWithCause("Failed to invoke constructor '" + ReflectionDescriber.describeConstructor(constructor) + "' with no args", ex.getCause());
                }
                catch (final IllegalAccessException ex) {
                    final ReflectionAccessor accessor = ReflectionDescriber.accessor;
                    AnimationAndErrorHelper.throwRuntimeWithCause("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", ex);
                }
                return instance;
            }
        }
    }

    /**
     * Posts a gzip-compressed JSON log batch and turns the outcome into an UploadResponse of
     * status, optional redirect URL and next-request delay. Failures while connecting become 500,
     * and other write or encoding failures become 400. A 301, 302 or 307 returns the Location URL,
     * any other non-200 code returns as is, and a 200 body is parsed for the delay.
     */
    public UploadResponse send(final CctUploadRequest transportContextBuilder) throws IOException {
        final UploadBackend backend = (UploadBackend) this.target;
        final URL url = transportContextBuilder.url;
        if (Log.isLoggable(MathUtils.tag("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
        }
        final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connect timeout is fixed at 30 seconds; the read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // With redirects not followed, a 3xx reaches the redirect branch below rather than being
        // chased here.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        final String apiKey = transportContextBuilder.apiKey;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Resources close in reverse order: the gzip stream first, writing its trailer, then the
        // connection stream.
        try (final OutputStream outputStream = connection.getOutputStream();
             final GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            final ElementInfo encoder = backend.encoder;
            final LogBatch body = transportContextBuilder.body;
            final BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
            final JsonEncoderConfig config = (JsonEncoderConfig) encoder.impl;
            final JsonValueWriter writer = new JsonValueWriter(bufferedWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
            writer.write(body);
            writer.finish();
            // Flushing pushes the buffered JSON into the gzip stream before it is closed.
            writer.jsonWriter.flush();
        }
        catch (final ConnectException | UnknownHostException ex) {
            MathUtils.error("CctTransportBackend", "Couldn't open connection, returning with 500", ex);
            return new UploadResponse(500, null, 0L);
        }
        catch (final EncodingFailure | IOException ex2) {
            MathUtils.error("CctTransportBackend", "Couldn't encode request, returning with 400", ex2);
            return new UploadResponse(400, null, 0L);
        }
        // An IOException from reading the status is not caught and leaves the method.
        final int responseCode = connection.getResponseCode();
        if (Log.isLoggable(MathUtils.tag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", responseCode);
        }
        MathUtils.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        MathUtils.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new UploadResponse(responseCode, new URL(connection.getHeaderField("Location")), 0L);
        }
        if (responseCode != 200) {
            return new UploadResponse(responseCode, null, 0L);
        }
        // The body is decompressed only when Content-Encoding is exactly "gzip"; otherwise it is
        // read raw.
        try (final InputStream inputStream = connection.getInputStream();
             final InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream) : inputStream) {
            final long nextRequestMillis = ResponseParser.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestMillis;
            return new UploadResponse(responseCode, null, nextRequestMillis);
        }
    }

    /**
     * Copy-on-write removal: under the shared lock, a new list is built and then assigned to the
     * field, so code iterating the old list is not affected.
     */
    public void removeFromList() {
        final RegisteredHandler handler = (RegisteredHandler)this.target;
        Object lock = CacheRuntime.lock;
        synchronized (lock) {
            final Iterable<Object> iterable = (Iterable<Object>)CacheRuntime.listeners;
            // only the first matching entry is dropped
            boolean removed = false;
            // The size hint falls back to 10 when the iterable's size is not known.
            final ArrayList collection = new ArrayList<Object>(ListUtils.collectionSizeOrDefault(iterable, 10));
            for (final Object next : iterable) {
                int keep = 1;
                if (!removed && ElementDescriptor.areEqual(next, handler)) {
                    keep = 0;
                    removed = true;
                }
                if (keep != 0) {
                    collection.add(next);
                }
            }
            CacheRuntime.listeners = collection;
        }
    }

    /**
     * On API 25+ with flag bit 1 set, read permission on the content is requested first, and a
     * failure there returns false. The content info then goes into a copy of the extras. A
     * ClipData of the description and URI is sent to the view with source 2 and the link URI, and
     * the result is true when the view consumed everything.
     */
    public boolean commitContent(final ElementInfo elementInfo, final int flags, final Bundle bundle) {
        final ReceivingEditText view = (ReceivingEditText) this.target;
        Bundle bundle2 = bundle;
        if (Build.VERSION.SDK_INT >= 25 && (flags & 0x1) != 0x0) {
            try {
                ((ContentInfoImpl) elementInfo.impl).requestPermission();
            }
            catch (final Exception ex) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex);
                return false;
            }
            final Parcelable contentInfo = (Parcelable) ((ContentInfoImpl) elementInfo.impl).unwrap();
            if (bundle == null) {
                bundle2 = new Bundle();
            }
            else {
                // Copying keeps the caller's bundle from being changed by the added extra.
                bundle2 = new Bundle(bundle);
            }
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }
        final ContentInfoImpl info = (ContentInfoImpl) elementInfo.impl;
        final ClipData clipData = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        ContentBuilder builder;
        // API 31+ uses the platform builder; older versions set the same clip and source fields on
        // the legacy builder.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new PlatformContentBuilder(clipData, 2);
        }
        else {
            final LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
            builder = legacyBuilder;
        }
        builder.setLinkUri(((ContentInfoImpl) elementInfo.impl).getLinkUri());
        builder.setExtras(bundle2);
        // A null remainder means the view accepted all of the content.
        return ViewContentHelper.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public Object then(final TaskResult taskResult) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }
}
