/*
 * Runnable that performs one of four jobs, selected by kind, using three untyped slots and a flag.
 * Kind 0 downloads a clipboard blob and delivers it as text or bytes. Kind 1 toggles a
 * network-test panel's buttons and inputs. Kind 2 finishes a settings sync and may start another.
 * Any other kind runs an update check, records failures and notifies listeners. Each branch casts
 * first, second and third to the types its kind expects, so the slot objects must match the kind
 * or run fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.limelight.preferences.StreamSettings;
import com.limelight.thor.cyberpalm.R;

import java.nio.charset.Charset;

public final class BackgroundTask implements Runnable {

    public final int kind;
    public final boolean flag;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Shortcut for kind 0: the slots hold the client provider, the blob store and the blob
     * reference, and flag picks text delivery (true) or raw byte delivery (false).
     */
    public BackgroundTask(ClientProvider first, BlobStore second, BlobRef third, boolean flag) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
    }

    /**
     * General form used for kinds 1 and up; the caller must order the slot objects exactly as the
     * chosen branch of run casts them.
     */
    public BackgroundTask(int kind, Object first, Object second, Object third, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ClientProvider provider = (ClientProvider) first;
                BlobStore store = (BlobStore) second;
                BlobRef credentials = (BlobRef) third;
                String id = credentials.id;
                boolean autoApply = flag;
                try {
                    // A null client from the provider ends the task after a warning, and nothing
                    // is delivered.
                    Job job = (Job) provider.get();
                    if (job == null) {
                        AppLogger.logger.warning("Clipboard blob ref id=" + id + ": NvHTTP unavailable");
                    } else {
                        // The download runs through BlobStore.execute under a label carrying the
                        // id. Any exception here or later in this branch is caught below and
                        // logged, so a failed download delivers nothing.
                        byte[] payload = (byte[]) BlobStore.execute(
                                "download id=" + id,
                                new ShortcutClickListener(job, 0, credentials));
                        // Payloads larger than 67108864 bytes (64 × 1024 × 1024) are logged and
                        // dropped.
                        if (payload.length > 67108864) {
                            AppLogger.logger.warning("Clipboard blob payload exceeds cap"
                                    + " id=" + id
                                    + " actual=" + payload.length
                                    + " max=" + 67108864);
                        } else {
                            long expected = credentials.size;
                            // An expected size of 0 or less skips the check. For example, expected
                            // 1000 with 999 bytes received is logged as a mismatch and not
                            // delivered.
                            if (expected > 0 && payload.length != expected) {
                                AppLogger.logger.warning("Clipboard blob size mismatch"
                                        + " id=" + id
                                        + " expected=" + expected
                                        + " actual=" + payload.length);
                            } else if (autoApply) {
                                Charset charset = TextEncodings.defaultCharset;
                                String text = new String(payload, charset);
                                // The text is decoded with TextEncodings.defaultCharset and posted
                                // to store.handler, so it is applied on that handler's thread, not
                                // on this one.
                                store.handler.post(new CallbackListener(store, 6, text));
                            } else {
                                // With the flag off, the raw bytes go to the store unchanged.
                                store.deliverBytes(payload);
                            }
                        }
                    }
                } catch (Throwable th) {
                    AppLogger.logger.warning("Clipboard blob download id=" + id
                            + " failed: " + th.getMessage());
                }
                return;
            }
            case 1: {
                Button fromBtn = (Button) first;
                boolean fromEnabled = flag;
                Button toBtn = (Button) second;
                NetworkTestPanel ui = (NetworkTestPanel) third;
                // The two buttons are always left in opposite states, and every panel input below
                // follows fromBtn.
                fromBtn.setEnabled(fromEnabled);
                toBtn.setEnabled(!fromEnabled);
                View view;
                ViewGroup group;

                view = ui.serverInput;
                // A null view field means the panel was not initialised; throwUninitialized raises
                // an error that names the field.
                if (view == null) { Comparisons.throwUninitialized("serverInput"); throw null; }
                view.setEnabled(fromEnabled);
                view = ui.directionRadioGroup;
                if (view == null) { Comparisons.throwUninitialized("directionRadioGroup"); throw null; }
                view.setEnabled(fromEnabled);
                group = ui.directionRadioGroup;
                if (group == null) { Comparisons.throwUninitialized("directionRadioGroup"); throw null; }
                int childCount = group.getChildCount();
                // Each radio button is enabled on its own, because ViewGroup.setEnabled does not
                // pass the state to its children.
                for (int i = 0; i < childCount; i++) {
                    group = ui.directionRadioGroup;
                    if (group == null) { Comparisons.throwUninitialized("directionRadioGroup"); throw null; }
                    group.getChildAt(i).setEnabled(fromEnabled);
                }
                view = ui.durationSeekBar;
                if (view == null) { Comparisons.throwUninitialized("durationSeekBar"); throw null; }
                view.setEnabled(fromEnabled);
                view = ui.portEditText;
                if (view == null) { Comparisons.throwUninitialized("portEditText"); throw null; }
                view.setEnabled(fromEnabled);
                view = ui.udpCheckBox;
                if (view == null) { Comparisons.throwUninitialized("udpCheckBox"); throw null; }
                view.setEnabled(fromEnabled);
                view = ui.udpBandwidthEditText;
                if (view == null) { Comparisons.throwUninitialized("udpBandwidthEditText"); throw null; }
                view.setEnabled(fromEnabled);
                view = ui.rawArgsInput;
                if (view == null) { Comparisons.throwUninitialized("rawArgsInput"); throw null; }
                view.setEnabled(fromEnabled);
                return;
            }
            case 2: {
                StreamSettings.SettingsFragment fragment = (StreamSettings.SettingsFragment) first;
                boolean shouldToast = flag;
                Object configResult = second;
                Context ctx = (Context) third;
                // The in-progress flag is cleared before the active check, so it is reset even
                // when the fragment is no longer active.
                fragment.syncInProgress = false;
                if (fragment.isActive()) {
                    fragment.refreshSyncState();
                    fragment.refreshSyncSummary();
                    fragment.refreshSyncButtons();
                    if (shouldToast) {
                        // Both a FailureResult and a snapshot carrying a mergeError count as
                        // failure. The toast call receives 1 for failure and 0 for success.
                        boolean failed = configResult instanceof FailureResult;
                        Object toastValue = failed ? null : configResult;
                        boolean isFailure = failed
                                || (toastValue instanceof SnapshotOutcome
                                        && ((SnapshotOutcome) toastValue).mergeError != null);
                        int msgId = isFailure
                                ? R.string.toast_config_sync_snapshot_failed
                                : R.string.toast_config_sync_snapshot_success;
                        DpUtils.showToast(fragment, msgId, isFailure ? 1 : 0);
                    }
                }
                // The steps from here on run whether or not the fragment is active.
                Throwable throwable = ResultUtils.exceptionOrNull(configResult);
                if (throwable != null) {
                    Log.e("ConfigSync", "Failed to write local configuration sync snapshot", throwable);
                }
                Object outcome = (configResult instanceof FailureResult) ? null : configResult;
                SnapshotOutcome snapshot = outcome instanceof SnapshotOutcome ? (SnapshotOutcome) outcome : null;
                String snapshotFailure = snapshot != null ? snapshot.mergeError : null;
                if (snapshotFailure != null) {
                    Log.w("ConfigSync", "Local snapshot background merge failed: " + snapshotFailure);
                }
                // A snapshot is applied even when its background merge reported an error, as long
                // as the result is not a FailureResult.
                if (snapshot != null) {
                    fragment.applySnapshot(snapshot.config, snapshot.version);
                }
                // A pending resync request that SyncPrefs allows is handled by
                // scheduleSync(1500L); otherwise a sync may start at once if SyncPrefs says it
                // should.
                if (fragment.resyncRequested
                        && SyncPrefs.shouldResync(ctx)) {
                    fragment.scheduleSync(1500L);
                } else if (SyncPrefs.shouldSyncNow(ctx)) {
                    SyncRunner.start(ctx);
                }
                return;
            }
            default: {
                VariantHolder logStore = (VariantHolder) first;
                boolean showNotification = flag;
                Context ctx = (Context) second;
                Callback cb = (Callback) third;
                UpdateResult result = null;
                try {
                    // A thrown error becomes CheckFailed with code INTERNAL, so it is recorded
                    // like a failure the checker reported itself.
                    result = UpdateChecker.fetchUpdate(logStore);
                } catch (Throwable th) {
                    Log.w("CyberPalmUpdate",
                            "Update discovery failed: " + th.getClass().getSimpleName());
                    result = new CheckFailed(FailureCode.INTERNAL);
                }
                if (result instanceof CheckFailed) {
                    // The failure time and the code's enum name are saved under keys built by
                    // prefixKey, in the SharedPreferences held in logStore.primary.
                    long currentTimeMillis = System.currentTimeMillis();
                    FailureCode code = ((CheckFailed) result).code;
                    code.getClass();
                    ((SharedPreferences) logStore.primary).edit()
                            .putLong(logStore.prefixKey("last_failure"), currentTimeMillis)
                            .putString(logStore.prefixKey("last_failure_code"), code.name())
                            .apply();
                }
                // The notification is shown only when the flag is set and an update was found. An
                // error from the notifier is logged and does not skip the cleanup below.
                if (showNotification && result instanceof UpdateFound) {
                    try {
                        UpdateManifest u = ((UpdateFound) result).manifest;
                        UpdateNotifier.show(ctx, u.versionName, u.versionCode, u.downloadPage, u.releaseNotes,
                                u.sha256);
                    } catch (Throwable th) {
                        Log.w("CyberPalmUpdate",
                                "Update notification failed: " + th.getClass().getSimpleName());
                    }
                }
                // Clearing started under the lock lets a new check begin; this happens after both
                // success and failure.
                synchronized (UpdateChecker.lock) {
                    UpdateChecker.started = false;
                }
                // Listeners and the optional callback receive the same result through mainHandler,
                // so they run on that handler's thread.
                if (!UpdateChecker.listeners.isEmpty()) {
                    UpdateResult finalResult = result;
                    UpdateChecker.mainHandler.post(new PostRunnable(12, finalResult));
                }
                if (cb != null) {
                    UpdateResult finalResult = result;
                    UpdateChecker.mainHandler.post(new TaskRunner(cb, 14, finalResult));
                }
            }
        }
    }
}
