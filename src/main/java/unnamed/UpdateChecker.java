/*
 * Checks for an app update against one or more manifest sources and keeps the outcome in shared
 * preferences. Callers come in through checkForUpdates or the throttled checkIfDue, and both reach
 * startCheck. startCheck lets only one check start under a shared lock, stamps the attempt time,
 * and queues the work on a single-thread executor. fetchUpdate tries each source in order: it
 * fetches a JSON body limited in type and size, verifies its signature, then applies the update
 * policy against the stored replay state. The first source that verifies ends the loop and its
 * result is committed to preferences; otherwise the last failure code is returned.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public abstract class UpdateChecker {

    /**
     * Guards started so that two concurrent callers cannot both begin a check.
     */
    public static final Object lock = new Object();
    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
    /**
     * Read and set only while holding lock in startCheck.
     */
    public static boolean started;

    /**
     * A single worker thread, so queued checks run one after another.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new CustomFactory(9));
    /**
     * Delivers callback results on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // ─── Public API ────────────────────────────────────────────────────────

    public static void checkForUpdates(Context context, Callback callback) {
        // The application context, not the caller's context, is what gets handed on to the
        // background task.
        Context appCtx = context.getApplicationContext();
        startCheck(appCtx, callback, false);
    }

    /** Starts a check when auto-checking is enabled and the throttle window has elapsed. */
    public static void checkIfDue(Context context) {
        Context appCtx = context.getApplicationContext();
        SharedPreferences mainPrefs = appCtx.getSharedPreferences(
                PreferenceNames.getSharedPreferencesName(appCtx), Context.MODE_PRIVATE);
        // Auto-checking counts as on when the setting has never been written.
        boolean autoCheck = mainPrefs.getBoolean("checkbox_auto_update_check", true);
        if (!autoCheck) return;

        VariantHolder holder = new VariantHolder(appCtx);
        long now = System.currentTimeMillis();
        UpdateState timestamps = holder.loadCachedUpdate();
        long lastSuccess = timestamps.lastSuccess;
        long lastAttempt = timestamps.lastAttempt;

        boolean due;
        // After a success, a check is due only when a day has passed since that success (or the
        // clock reads earlier than it). If a later attempt did not succeed, two hours must also
        // have passed since that attempt. Example: success at T and an unsuccessful attempt at
        // T+23h. At T+24.5h the attempt is 1.5h old, so the check is not due; at T+25h it is due.
        if (lastSuccess > 0) {
            due = (now < lastSuccess || (now - lastSuccess) >= 24 * 60 * 60 * 1000L)
                    && (lastAttempt <= lastSuccess || now < lastAttempt
                    || (now - lastAttempt) >= 2 * 60 * 60 * 1000L);
        } else {
            // With no recorded success only the two-hour retry gap applies, and an attempt time of
            // zero or less counts as never tried.
            due = lastAttempt <= 0 || now < lastAttempt || (now - lastAttempt) >= 2 * 60 * 60 * 1000L;
        }

        if (due) {
            startCheck(appCtx, null, true);
        }
    }

    // ─── Internal ──────────────────────────────────────────────────────────

    public static void startCheck(Context appCtx, Callback callback, boolean silent) {
        synchronized (lock) {
            // A caller arriving while a check is marked started gets AlreadyRunning posted to its
            // callback on the main thread. Without a callback it simply returns.
            if (started) {
                if (callback != null) {
                    mainHandler.post(new TaskRunner(callback, 14, AlreadyRunning.INSTANCE));
                }
                return;
            }
            started = true;
        }

        VariantHolder holder = new VariantHolder(appCtx);
        // The attempt time is stored before queuing, so checkIfDue's two-hour gap counts from this
        // call even if the fetch later fails.
        long nowAttempt = System.currentTimeMillis();
        ((SharedPreferences) holder.primary).edit().putLong(holder.prefixKey("last_attempt"), nowAttempt).apply();

        // Fetching runs off the caller's thread on the shared executor, with silent passed through
        // to the task.
        executor.execute(new BackgroundTask(3, holder, appCtx, callback, silent));
    }

    public static UpdateResult fetchUpdate(VariantHolder holder) {
        SharedPreferences prefs = (SharedPreferences) holder.primary;
        List<String> sourceUrls = StdlibHelpers.listOf(new String[]{
                "https://updates.example/updates/android/stable-v1.json",
                "https://mirror.example/app/updates/android/stable-v1.json"});
        // A source set under "source_override" (a local test server) replaces the two placeholders.
        String sourceOverride = prefs.getString(holder.prefixKey("source_override"), null);
        // An override replaces the whole list, so only that single source is tried.
        if (sourceOverride != null) {
            sourceUrls = StdlibHelpers.listOf(new String[]{sourceOverride});
        }
        List<UpdateSource> attempts = new ArrayList<>();
        int position = 0;
        for (String rawUrl : sourceUrls) {
            // Positions count from 1 so that log lines read like "source 1/2".
            position++;
            String trimmed = StringBlankUtils.trim(rawUrl).toString();
            ParsedUrl parsed = null;
            try {
                UrlBuilder urlBuilder = new UrlBuilder();
                // A parse error is caught and leaves parsed null, which marks the source unusable
                // below.
                urlBuilder.parse(null, trimmed);
                parsed = urlBuilder.build();
            } catch (IllegalArgumentException e) {
                // an unparsable address leaves this source unconfigured
            }
            ParsedUrl url = null;
            // A source is used only for plain https with no user, password or query. Anything else
            // is logged as CONFIGURATION and skipped.
            // Plain http is taken only from the loopback address 127.0.0.1 (a local server).
            if (parsed != null && ("https".equals(parsed.scheme) || ("http".equals(parsed.scheme) && "127.0.0.1".equals(parsed.host)))
                    && parsed.username.length() <= 0
                    && parsed.password.length() <= 0 && parsed.query == null) {
                url = parsed;
            }
            // Every address gets an entry, usable or not, so positions and totals match the source
            // list; a null url marks an unusable entry.
            attempts.add(new UpdateSource(position, sourceUrls.size(), url));
        }

        // Holds the code of the most recent failing source and is returned when no source
        // succeeds.
        FailureCode lastFailure = FailureCode.CONFIGURATION;

        for (UpdateSource attempt : attempts) {
            ParsedUrl url = attempt.url;
            if (url == null) {
                logFailure(attempt, FailureCode.CONFIGURATION, null);
                lastFailure = FailureCode.CONFIGURATION;
                continue;
            }

            RequestBuilder reqBuilder = new RequestBuilder(5);
            reqBuilder.url = url;
            reqBuilder.header("Accept", "application/json");
            reqBuilder.header("User-Agent", "CyberPalm/1.04 (thor)");
            reqBuilder.get();
            HttpRequest req = new HttpRequest(reqBuilder);

            Object fetchResult = null;
            byte[] bytes = null;
            // try-with-resources closes the response on every path. Any exception thrown inside,
            // including read errors, becomes NETWORK, carrying only the exception's simple class
            // name.
            try (HttpResponse response = new HttpCall(httpClient, req).execute()) {
                HttpResponseBody body = response.body;
                // Any status other than 200 fails as HTTP. Because the client has redirects turned
                // off, a redirect reply also lands here.
                if (response.code != 200) {
                    fetchResult = new FetchFailure(FailureCode.HTTP);
                } else {
                    HttpMediaType ctype = body.contentType();
                    // Only type and subtype are compared, so application/json with any parameters
                    // is accepted and everything else fails as CONTENT_TYPE.
                    if (ctype == null || !ctype.type.equals("application") || !ctype.subtype.equals("json")) {
                        fetchResult = new FetchFailure(FailureCode.CONTENT_TYPE);
                    } else {
                        long contentLength = body.contentLength();
                        // A declared length over 131072 bytes is rejected before any reading. A
                        // body with no declared length still has to pass the counted read below.
                        if (contentLength > 131_072L) {
                            fetchResult = new FetchFailure(FailureCode.RESPONSE_TOO_LARGE);
                        } else {
                            try (InputStream is = body.byteStream()) {
                                int max = Math.min(131_072, 16_384);
                                // Starts at 16384 bytes, the smaller of the two values, and grows
                                // as bytes are written.
                                ByteArrayOutputStream baos = new ByteArrayOutputStream(max);
                                byte[] buf = new byte[8192];
                                int w = 0;
                                while (true) {
                                    int read = is.read(buf);
                                    if (read < 0) {
                                        // bytes is set only when the end of the stream is reached
                                        // within the limit.
                                        bytes = baos.toByteArray();
                                        break;
                                    }
                                    // w totals the bytes read. Once it passes 131072 the loop
                                    // stops with bytes still null, which becomes
                                    // RESPONSE_TOO_LARGE. Example: sixteen full 8192-byte reads
                                    // reach exactly 131072 and are kept, but one more byte goes
                                    // over.
                                    w += read;
                                    if (w > 131_072) {
                                        break;
                                    }
                                    baos.write(buf, 0, read);
                                }
                            }
                            if (bytes == null) {
                                fetchResult = new FetchFailure(FailureCode.RESPONSE_TOO_LARGE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                fetchResult = new FetchFailure(FailureCode.NETWORK, e.getClass().getSimpleName());
            }

            // the response is closed before the signature is checked
            if (fetchResult == null) {
                try {
                    // Verification gets the current time in seconds together with the raw bytes. A
                    // ManifestVerificationException makes this source fail as
                    // SIGNATURE_OR_MANIFEST, and the loop moves on to the next source.
                    VerifiedEnvelope verified = ManifestVerifier.getInstance().verify(
                            System.currentTimeMillis() / 1000L,
                            bytes);
                    fetchResult = new FetchSuccess(verified);
                } catch (ManifestVerificationException sfe) {
                    fetchResult = new FetchFailure(FailureCode.SIGNATURE_OR_MANIFEST,
                            ManifestVerificationException.class.getSimpleName());
                }
            }

            // Handle outcome
            if (fetchResult instanceof FetchFailure) {
                FetchFailure fail = (FetchFailure) fetchResult;
                // A failing source records its code and the loop continues to the next source.
                lastFailure = fail.code;
                logFailure(attempt, fail.code, fail.detail);
                continue;
            }

            if (fetchResult instanceof FetchSuccess) {
                VerifiedEnvelope verified = ((FetchSuccess) fetchResult).envelope;
                PolicyDecision policyResult;
                try {
                    DeviceInfo target = new DeviceInfo(Build.VERSION.SDK_INT);
                    // The previous replay state defaults to 0, 0 and an empty hash when nothing is
                    // stored; a null hash is also replaced by an empty one.
                    long seq = prefs.getLong(holder.prefixKey("highest_sequence"), 0L);
                    long ver = prefs.getLong(holder.prefixKey("highest_version"), 0L);
                    String sha = prefs.getString(
                            holder.prefixKey("highest_payload_sha256"), "");
                    if (sha == null) sha = "";
                    ReplayState previous = new ReplayState(seq, ver, sha);
                    policyResult = UpdatePolicy.evaluate(verified, target, previous);
                } catch (PolicyException pe) {
                    // A policy rejection ends the whole check at once with POLICY, and any
                    // remaining sources are not tried.
                    logFailure(attempt, FailureCode.POLICY, PolicyException.class.getSimpleName());
                    return new CheckFailed(FailureCode.POLICY);
                }

                // commit policy result
                UpdateStatus status = policyResult.status;
                UpdateManifest manifest = policyResult.manifest;
                ReplayState committed = policyResult.state;
                long nowMs = System.currentTimeMillis();

                // All writes go into one editor and are applied together, so the success time,
                // replay state and cached manifest fields land as a single batch.
                SharedPreferences.Editor edit = prefs.edit();
                edit.putLong(holder.prefixKey("last_success"), nowMs);
                // A success clears any stored failure code.
                edit.remove(holder.prefixKey("last_failure_code"));
                edit.putLong(holder.prefixKey("highest_sequence"), committed.sequence);
                edit.putLong(holder.prefixKey("highest_version"), committed.version);
                edit.putString(holder.prefixKey("highest_payload_sha256"), committed.payloadSha256);

                // Manifest details are cached only when an update is available. Any other status
                // removes them, so no earlier offer is left behind.
                if (status == UpdateStatus.UPDATE_AVAILABLE) {
                    edit.putLong(holder.prefixKey("cached_version_code"), manifest.versionCode);
                    edit.putString(holder.prefixKey("cached_version_name"), manifest.versionName);
                    edit.putString(holder.prefixKey("cached_download_page"), manifest.downloadPage);
                    edit.putString(holder.prefixKey("cached_package"), manifest.packageName);
                    edit.putInt(holder.prefixKey("cached_min_sdk"), manifest.minSdk);
                    edit.putLong(holder.prefixKey("cached_size"), manifest.size);
                    edit.putString(holder.prefixKey("cached_sha256"), manifest.sha256);
                    // The APK URLs are stored as one newline-joined string.
                    edit.putString(holder.prefixKey("cached_apk_urls"),
                            CollectionUtils.joinToString((Iterable) manifest.apkUrls, "\n", null, null, null, 62));
                } else {
                    edit.remove(holder.prefixKey("cached_version_code"));
                    edit.remove(holder.prefixKey("cached_version_name"));
                    edit.remove(holder.prefixKey("cached_download_page"));
                    edit.remove(holder.prefixKey("cached_package"));
                    edit.remove(holder.prefixKey("cached_min_sdk"));
                    edit.remove(holder.prefixKey("cached_size"));
                    edit.remove(holder.prefixKey("cached_sha256"));
                    edit.remove(holder.prefixKey("cached_apk_urls"));
                }

                edit.apply();

                UpdateResult domainResult;
                // Maps the status by ordinal: 0 gives UpdateFound, 1 and 2 give UpToDate stamped
                // with the commit time, and 3 gives UpdateNotInstallable.
                switch (status.ordinal()) {
                    case 0:
                        domainResult = new UpdateFound(manifest);
                        break;
                    case 1:
                    case 2:
                        domainResult = new UpToDate(nowMs);
                        break;
                    case 3:
                        domainResult = new UpdateNotInstallable(manifest);
                        break;
                    default:
                        ErrorReporter.noWhenBranchMatched();
                        domainResult = null;
                }
                return domainResult;
            }

            ErrorReporter.noWhenBranchMatched();
            return null;
        }

        // Reached only when every source failed, and carries the code of the last one.
        return new CheckFailed(lastFailure);
    }

    public static void logFailure(UpdateSource attempt, FailureCode code, String exceptionClass) {
        int step = attempt.position;
        int total = attempt.total;
        // Clamps the position into 1..total, with total floored at 1. Example: position 2 of 2
        // logs "Update source 2/2 failed: HTTP".
        int stepNum = StdlibHelpers.coerceIn(step, 1, total < 1 ? 1 : total);
        int totalNum = total < 1 ? 1 : total;

        String safeClass = null;
        if (exceptionClass != null) {
            // A class name that does not match SAFE_NAME_PATTERN is logged as "Exception" instead,
            // so only matching names reach the log.
            String candidate = UpdateConstants.SAFE_NAME_PATTERN.matches(exceptionClass) ? exceptionClass : null;
            if (candidate != null) {
                safeClass = candidate;
            } else {
                safeClass = "Exception";
            }
        }

        StringBuilder sb = new StringBuilder();
        sb.append("Update source ").append(stepNum).append('/').append(totalNum)
          .append(" failed: ").append(code.name());
        if (safeClass != null) {
            sb.append(" (").append(safeClass).append(')');
        }
        Log.w("CyberPalmUpdate", sb.toString());
    }

    // ─── HTTP client ───────────────────────────────────────────────────────

    public static final HttpClient httpClient;
    static {
        // Builds the client with 4 s connect, 6 s read and 10 s per-call timeouts. Redirects and
        // retries are off, so each source is requested once per check at exactly its own address.
        HttpClientBuilder b = new HttpClientBuilder();
        TimeUnit u = TimeUnit.SECONDS;
        b.connectTimeoutMillis = Durations.toMillis(4L, u);
        b.readTimeoutMillis = Durations.toMillis(6L, u);
        b.callTimeoutMillis = Durations.toMillis(10L, u);
        b.followRedirects = false;
        b.followSslRedirects = false;
        b.retryOnConnectionFailure = false;
        httpClient = new HttpClient(b);
    }
}
