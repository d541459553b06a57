/*
 * Runs one of five background jobs chosen by state: uploading a clipboard blob and sending a
 * reference to it, writing to a terminal, re-registering DNS service types, services and
 * listeners, delivering a loaded image to a grid view, or asking a host to quit an app. Each job
 * reads its inputs from five untyped fields whose meaning depends on state. The six-argument
 * constructor takes state last, while the five-argument one fixes it to 1. Each case casts the
 * fields back to the types it expects, so callers must pass matching objects in the matching
 * slots.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.LruCache;
import android.widget.ImageView;

import com.limelight.terminal.CyberPalmTerminalActivity;
import com.limelight.thor.cyberpalm.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParserException;

public final class TaskRunnable implements Runnable {
    /**
     * 0 is the clipboard upload, 1 the terminal write, 2 the DNS re-registration and 3 the image
     * delivery; any other value runs the app quit request.
     */
    public final int state;
    /**
     * These fields have no fixed type; a wrongly typed argument fails with ClassCastException only
     * when run executes.
     */
    public final Object client;
    public final Object label;
    public final Object payload;
    public final Object session;
    public final Object target;

    public TaskRunnable(Object target, Object client, Object label, Object session, Object payload, int i) {
        this.state = i;
        this.target = target;
        this.client = client;
        this.label = label;
        this.session = session;
        this.payload = payload;
    }

    /**
     * Puts the text into label and the client info into session, the slots case 1 reads them from.
     */
    public TaskRunnable(CyberPalmTerminalActivity terminalActivity, NvHttpClient job, ClientInfo clientInfo, String bytesToHexLog, byte[] data) {
        this.state = 1;
        this.target = terminalActivity;
        this.client = job;
        this.session = clientInfo;
        this.label = bytesToHexLog;
        this.payload = data;
    }

    @Override
    public final void run() {
        switch (this.state) {
            case 0: {
                ClientProvider provider = (ClientProvider) this.target;
                ClipboardSync sync = (ClipboardSync) this.client;
                String label = (String) this.label;
                String contentType = (String) this.session;
                byte[] data = (byte[]) this.payload;
                try {
                    NvHttpClient job = (NvHttpClient) provider.get();
                    // The provider may yield no client; the blob is then dropped with a warning
                    // and nothing is sent.
                    if (job == null) {
                        String message = "Clipboard " + label + ": NvHTTP unavailable, dropping blob upload";
                        AppLogger.logger.warning(message);
                    } else {
                        UploadResult upload = (UploadResult) BlobStore.execute("upload ".concat(label),
                                new ClipboardUpload(job, contentType, data, 0));
                        String blobId = upload.blobId;
                        long size = upload.size;
                        byte[] ref = ClipboardSync.encodeRef(blobId, upload.digest, size);
                        // the reference has to fit into a single inline message
                        if (ref.length > 65490) {
                            String message = "Clipboard REF payload size=" + ref.length
                                    + " exceeds inline cap, dropping";
                            AppLogger.logger.warning(message);
                        } else {
                            sync.send((byte) 3, ref);
                        }
                    }
                } catch (Throwable e) {
                    String message = Strings.concat("Clipboard ", label, " blob upload failed: ", e.getMessage());
                    AppLogger.logger.warning(message);
                }
                return;
            }
            case 1: {
                CyberPalmTerminalActivity activity = (CyberPalmTerminalActivity) this.target;
                NvHttpClient job = (NvHttpClient) this.client;
                ClientInfo clientInfo = (ClientInfo) this.session;
                String text = (String) this.label;
                byte[] data = (byte[]) this.payload;
                int flags = CyberPalmTerminalActivity.NO_FLAGS;
                Object result;
                try {
                    job.writeTerminal(clientInfo, text, data);
                    // The write's outcome is wrapped as success or failure so that exceptionOrNull can

                    // return the failure or null in one check.
                    result = Unit.INSTANCE;
                } catch (Throwable e) {
                    result = new FailureResult(e);
                }
                Throwable error = ResultUtils.exceptionOrNull(result);
                // A failure is logged with the exception's class name only, and follow-up work for
                // the activity is posted to run on its UI thread.
                if (error != null) {
                    String message = "Terminal write failed: ".concat(error.getClass().getSimpleName());
                    AppLogger.logger.warning(message);
                    activity.runOnUiThread(new ActivityTask(activity, 1));
                }
                return;
            }
            case 2: {
                Collection serviceTypes = (Collection) this.target;
                JmDNSImpl dns = (JmDNSImpl) this.client;
                Collection services = (Collection) this.label;
                Collection pending = (Collection) this.session;
                Map listenerMap = (Map) this.payload;
                // Runs in four passes: service types, then cloned services, then probing, and
                // finally the listeners.
                for (String type : (Collection<String>) serviceTypes) {
                    dns.P(type);
                }
                for (ServiceInfoBase service : (Collection<ServiceInfoBase>) services) {
                    try {
                        // Each service is registered as a clone; an IOException skips that service
                        // and the loop goes on, while any other exception ends the job through
                        // rethrow.
                        dns.O(((ServiceInfoImpl) service).clone());
                    } catch (Exception e) {
                        // only I/O failures are skipped
                        if (!(e instanceof IOException)) {
                            throw rethrow(e);
                        }
                    }
                }
                // startProber runs once for each null element of pending; the first non-null
                // element calls Failures.raise and returns before any listener is re-added.
                for (Object listener : pending) {
                    if (listener != null) {
                        Failures.raise();
                        return;
                    }
                    try {
                        dns.startProber();
                    } catch (Exception e) {
                        if (!(e instanceof IOException)) {
                            throw rethrow(e);
                        }
                    }
                }
                for (Map.Entry entry : (Set<Map.Entry>) listenerMap.entrySet()) {
                    String type = (String) entry.getKey();
                    List statuses = (List) entry.getValue();
                    // Each status list is locked while it is walked, so code that synchronizes on
                    // the same list cannot change it mid-loop.
                    synchronized (statuses) {
                        for (ServiceListenerStatus status : (List<ServiceListenerStatus>) statuses) {
                            dns.addServiceListener(type, status, false, true);
                        }
                    }
                }
                return;
            }
            case 3: {
                Reference loaderRef = (WeakReference) this.target;
                BitmapHolder result = (BitmapHolder) this.client;
                RequestKey request = (RequestKey) this.label;
                Reference viewRef = (WeakReference) this.session;
                Reference placeholderRef = (WeakReference) this.payload;
                PcGridAdapter loader = (PcGridAdapter) loaderRef.get();
                // The adapter, the view and the placeholder are all held weakly; if the adapter is
                // gone, the bitmap is recycled at once.
                if (loader == null) {
                    Bitmap bitmap = result.bitmap;
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                } else {
                    // The pending load and the last cache key are both looked up by host, so the
                    // token taken here belongs to the load currently pending for that host.
                    PendingLoad pendingLoad = (PendingLoad) loader.pendingLoads.get(request.key.host);
                    ImageCacheKey currentKey = (ImageCacheKey) loader.lastCacheKeys.get(request.key.host);
                    Long token;
                    if (pendingLoad != null) {
                        token = pendingLoad.request.token;
                    } else {
                        token = null;
                    }
                    long generation = loader.generation.get();
                    boolean enabled = loader.imageLoadingEnabled;
                    if (!loader.released && enabled && request.key.equals(currentKey)) {
                        long requestToken = request.token;
                        // only the newest load for this key of the current generation is applied
                        if (token != null && requestToken == token.longValue() && request.generation == generation) {
                            loader.pendingLoads.remove(request.key.host);
                            // Stores when this entry expires: at elapsedRealtime 10000 with ttlMs
                            // 60000, the stored time is 70000.
                            loader.fetchTimestamps.put(request.key, SystemClock.elapsedRealtime() + result.ttlMs);
                            Bitmap bitmap = result.bitmap;
                            LruCache cache = loader.bitmapCache;
                            ImageCacheKey key = request.key;
                            // A null bitmap removes any cached entry for the key, so an earlier
                            // image is not served for it.
                            if (bitmap != null) {
                                cache.put(key, bitmap);
                                result.bitmap.getWidth();
                                result.bitmap.getHeight();
                            } else {
                                cache.remove(key);
                            }
                            ImageView view = (ImageView) viewRef.get();
                            Object viewTag;
                            if (view != null) {
                                viewTag = view.getTag();
                            } else {
                                viewTag = null;
                            }
                            ImageTag tag;
                            if (viewTag instanceof ImageTag) {
                                tag = (ImageTag) viewTag;
                            } else {
                                tag = null;
                            }
                            // The view is updated only while it still exists and its tag holds
                            // this same request; a view whose tag now points at another request is
                            // left as it is.
                            if (view != null && Comparisons.areEqual(tag != null ? tag.request : null, request)) {
                                Bitmap loaded = result.bitmap;
                                if (loaded != null) {
                                    view.setImageBitmap(loaded);
                                    view.setTag(ImageTag.withLoaded(tag, true));
                                    loader.updateOverlays(view, true);
                                } else {
                                    // Without a bitmap, the host icon from the tag's fallback is
                                    // shown and the tag is marked as not loaded.
                                    loader.applyHostIcon(view, tag.fallback);
                                    view.setTag(ImageTag.withLoaded(tag, false));
                                    loader.updateOverlays(view, false);
                                }
                                ImageView placeholder = (ImageView) placeholderRef.get();
                                if (placeholder != null) {
                                    PcGridAdapter.setScanlineAnimating(placeholder, false);
                                    return;
                                }
                            }
                            return;
                        }
                    }
                    loader.generation.get();
                    // Reached when any check failed: the bitmap is neither cached nor shown, so it
                    // is recycled.
                    Bitmap bitmap = result.bitmap;
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
                return;
            }
            default: {
                HostInfo host = (HostInfo) this.target;
                ComputerManagerBinder service = (ComputerManagerBinder) this.client;
                Activity activity = (Activity) this.label;
                AppEntry app = (AppEntry) this.session;
                Runnable onComplete = (Runnable) this.payload;
                String message;
                try {
                    HostAddress address = host.activeAddress;
                    if (address == null) {
                        // A missing address becomes an IOException that the generic handler turns
                        // into the message, for example "No active address for Den".
                        throw new IOException("No active address for " + host.name);
                    }
                    int port = host.port;
                    String clientId = service.getUniqueId();
                    X509Certificate serverCert = host.serverCert;
                    PairingTask crypto = LayoutCalculator.forContext(activity);
                    // quitApp's boolean picks the success or failure string, followed by a space
                    // and the app name.
                    if (new NvHttpClient(address, port, clientId, "", serverCert, crypto).quitApp()) {
                        message = activity.getResources().getString(R.string.applist_quit_success) + " " + app.name;
                    } else {
                        message = activity.getResources().getString(R.string.applist_quit_fail) + " " + app.name;
                    }
                } catch (HostHttpException e) {
                    int code = e.statusCode;
                    // Status 599 gets a fixed explanation ending with the code; any other status
                    // shows the exception's own message.
                    if (code == 599) {
                        message = "This session wasn't started by this device, so it cannot be quit. End streaming on the original device or the PC itself. (Error code: "
                                + code + ")";
                    } else {
                        message = e.getMessage();
                    }
                } catch (UnknownHostException e) {
                    // These IOException subtypes are caught before the generic handler, so each
                    // gets its own string instead of the raw message.
                    message = activity.getResources().getString(R.string.error_unknown_host);
                } catch (FileNotFoundException e) {
                    message = activity.getResources().getString(R.string.error_404);
                } catch (Exception e) {
                    // IOException and XmlPullParserException show their message, or an empty
                    // string when it is null; InterruptedException shows a fixed string; anything
                    // else is rethrown unchanged.
                    if (!(e instanceof IOException) && !(e instanceof XmlPullParserException)) {
                        if (!(e instanceof InterruptedException)) {
                            throw rethrow(e);
                        }
                        message = activity.getResources().getString(R.string.error_interrupted);
                    } else {
                        String error = e.getMessage();
                        message = error == null ? "" : error;
                        e.printStackTrace();
                    }
                } finally {
                    // onComplete runs on every path, including a rethrown exception, before any
                    // message is posted.
                    if (onComplete != null) {
                        onComplete.run();
                    }
                }
                // Reached only when no exception escaped; the message is handed to TaskRunner on
                // the UI thread.
                activity.runOnUiThread(new TaskRunner(activity, 8, message));
                return;
            }
        }
    }

    // throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception passes through with no throws
        // clause; the RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
