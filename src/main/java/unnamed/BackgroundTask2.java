/*
 * Picks one of eight jobs by taskType and reads that job's inputs from the three untyped fields.
 * The jobs are: uploading clipboard bytes as a blob over HTTP, polling a computer while holding
 * its entry's lock, fetching and checking server info for one host address with timing reported to
 * a poll listener, running a layout measure, passing a result to a callback, forwarding a profile
 * selection, setting frame-rate button text, and rebuilding a share card whose result is posted to
 * the main thread. Every throwable leaving a case is rethrown as it is, without wrapping.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.limelight.computers.ComputerManagerService;
import com.limelight.preferences.StreamSettings;
import com.limelight.thor.cyberpalm.R;

import j$.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.cert.X509Certificate;
import java.util.List;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The runtime types of primary, secondary and tertiary depend on taskType, and each case casts
 * them. A constructor call whose arguments don't match its taskType only fails later, with a
 * ClassCastException inside getValue.
 */
public final class BackgroundTask2 implements ValueSupplier2 {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    /**
     * Values 0 to 6 select their own case, and any other value runs the share-link branch under
     * default.
     */
    public final int taskType;

    public BackgroundTask2(Object primary, Object secondary, Object tertiary, int taskType) {
        this.taskType = taskType;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public Object getValue() {
        // Checked and unchecked throwables both go through rethrow, so callers get the original
        // exception object rather than a wrapper.
        try {
            switch (taskType) {
                case 0:
                    NvHttpClient manager = (NvHttpClient) primary;
                    String mimeType = (String) secondary;
                    byte[] content = (byte[]) tertiary;
                    HttpConnection base = manager.openConnection(true);
                    // The unique id is URL-encoded so characters such as '&' or spaces can't break
                    // the query string; for example "a b" is sent as "a+b".
                    URL baseUrl = new URL(base.baseUrl + "api/v1/clipboard/blob?uniqueid=" + URLEncoder.encode(manager.uniqueId, "UTF-8"));
                    HttpMediaType mediaType = null;
                    // An unparsable MIME type is not fatal: the body is sent with no media type,
                    // while the header below still carries the raw string.
                    try {
                        mediaType = AnimationUtil.parseMediaType(mimeType);
                    } catch (IllegalArgumentException ignored) {}
                    // The header value is validated before anything is sent, so a MIME string with
                    // illegal header characters throws here and no request is sent.
                    new RequestBuilder(1).header("X-Clipboard-Mime", mimeType);
                    // The finally block below disconnects this connection whether the upload
                    // returns a BlobRef or throws.
                    HttpURLConnection connection = manager.longConnectTransport.open(baseUrl, 0);
                    try {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        // The body length is known in advance, so Content-Length is fixed and the
                        // body isn't buffered; writing a different number of bytes than
                        // content.length makes the request fail.
                        connection.setFixedLengthStreamingMode(content.length);
                        if (mediaType != null) {
                            connection.setRequestProperty("Content-Type", mediaType.toString());
                        }
                        connection.setRequestProperty("X-Clipboard-Mime", mimeType);
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(content);
                        }
                        int code = connection.getResponseCode();
                        // Any 2xx status passes: 204 / 100 is 2 and is accepted, while 304 / 100
                        // is 3 and throws HostHttpException with the server's message.
                        if (code / 100 != 2) {
                            throw new HostHttpException(code, connection.getResponseMessage());
                        }
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        try (InputStream in = connection.getInputStream()) {
                            byte[] buffer = new byte[8192];
                            // Copies the response in 8 KB chunks until read stops returning a
                            // positive count, which happens at end of stream.
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                body.write(buffer, 0, n);
                            }
                        }
                        // The response must be a JSON object with a string "id"; if the key is
                        // missing, a JSONException is raised and passed on by rethrow. The BlobRef
                        // records that id, the raw MIME string and the number of bytes sent.
                        return new BlobRef(new JSONObject(body.toString("UTF-8")).getString("id"), mimeType, content.length);
                    } finally {
                        connection.disconnect();
                    }
                case 1:
                    PollingEntry classInstance = (PollingEntry) primary;
                    ComputerManagerService service = (ComputerManagerService) secondary;
                    HostAddress pollAddress = (HostAddress) tertiary;
                    // The lock stays held for the whole network poll, so other code synchronizing
                    // on the same lock waits until pollComputer returns.
                    synchronized (classInstance.lock) {
                        ComputerDetails peekdetails = classInstance.computer;
                        return service.pollComputer(peekdetails, pollAddress);
                    }
                case 2:
                    ComputerManagerService manager1 = (ComputerManagerService) primary;
                    ComputerDetails data = (ComputerDetails) secondary;
                    HostAddress address = (HostAddress) tertiary;
                    // Start time for the elapsed milliseconds passed to onPollSucceeded.
                    long before = System.currentTimeMillis();
                    try {
                        HostState detected = data.state;
                        // True only when the stored state is ONLINE and the address being polled
                        // equals the active address; this flag is passed to fetchServerInfo.
                        boolean isOnline = detected == HostState.ONLINE
                                ? Comparisons.areEqual(address, data.activeAddress)
                                : false;
                        PollListener listenerHolder = manager1.pollListener;
                        // Per-host settings from the poll listener; when found, its connect and
                        // read timeouts replace TimeoutConfig.DEFAULT below.
                        TimeoutConfig listener = listenerHolder != null
                                ? listenerHolder.lookup(address.host)
                                : null;
                        if (listener != null) {
                            Objects.toString(address);
                            listener.toString();
                        }
                        // The stored port is only used when polling the currently active address
                        boolean isElevated = data.httpsPort != 0
                                && Comparisons.areEqual(address, data.activeAddress);
                        // The variable named timeout gets data.httpsPort only when that port is
                        // non-zero and the polled address is the active one, and 0 otherwise. For
                        // example, a stored 47984 while polling a different address gives 0.
                        int timeout = isElevated ? data.httpsPort : 0;

                        ClientInfo clientInfo = manager1.idManager;
                        // If throwUninitialized returns, throw null raises a NullPointerException,
                        // so execution never continues with a null idManager.
                        if (clientInfo == null) {
                            Comparisons.throwUninitialized("idManager");
                            throw null;
                        }
                        String id = clientInfo.uniqueId;
                        X509Certificate clientCertificate = data.serverCert;
                        PairingTask pairingHelper = new PairingTask(manager1);
                        TimeoutConfig timeoutConfig;
                        if (listener != null) {
                            // The third value is the connect timeout capped at 3000 ms. A listener
                            // with connect 5000 and read 10000 gives (5000, 10000, 3000), and
                            // connect 2000 gives a third value of 2000.
                            timeoutConfig = new TimeoutConfig(
                                    listener.connectTimeoutMs,
                                    listener.readTimeoutMs,
                                    Math.min(listener.connectTimeoutMs, 3000)
                            );
                        } else {
                            timeoutConfig = TimeoutConfig.DEFAULT;
                        }
                        NvHttpClient poller = new NvHttpClient(
                                address,
                                timeout,
                                id,
                                "",
                                clientCertificate,
                                pairingHelper,
                                timeoutConfig
                        );
                        String serverApi = address.host;
                        // Checked just before the network request; Thread.interrupted clears the
                        // flag, and the InterruptedException handler below sets it again.
                        if (Thread.interrupted()) {
                            throw new InterruptedException();
                        }
                        ComputerDetails polledDetails = poller.parseComputerDetails(poller.fetchServerInfo(isOnline));
                        String polltmpId = polledDetails.uuid;
                        // A reply without a UUID counts as a failed poll: it is reported to the
                        // listener and the method returns null.
                        if (polltmpId == null) {
                            AppLogger.logger.severe("Polling returned no UUID!");
                            listenerHolder = manager1.pollListener;
                            if (listenerHolder != null) {
                                listenerHolder.onPollFailed(serverApi);
                            }
                            return null;
                        }
                        String localPolltmpId = data.uuid;
                        // When a UUID is already known and the reply's UUID differs, the reply is
                        // rejected as a failed poll. When no UUID is stored yet, any UUID is
                        // accepted.
                        if (localPolltmpId != null && !localPolltmpId.equals(polltmpId)) {
                            listenerHolder = manager1.pollListener;
                            if (listenerHolder != null) {
                                listenerHolder.onPollFailed(serverApi);
                            }
                            return null;
                        }
                        // Elapsed wall-clock time: for example, before = 1000 and now = 1250 gives
                        // 250 ms, which is passed to onPollSucceeded.
                        long good = System.currentTimeMillis() - before;
                        listenerHolder = manager1.pollListener;
                        if (listenerHolder != null) {
                            listenerHolder.onPollSucceeded(serverApi, good);
                        }
                        address.toString();
                        return polledDetails;
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                        PollListener listenerHolder = manager1.pollListener;
                        if (listenerHolder != null) {
                            listenerHolder.onPollFailed(address.host);
                        }
                        return null;
                    } catch (IOException e) {
                        PollListener listenerHolder = manager1.pollListener;
                        if (listenerHolder != null) {
                            listenerHolder.onPollFailed(address.host);
                        }
                        return null;
                    } catch (InterruptedException e) {
                        // Sets the interrupt flag again, since Thread.interrupted cleared it, so
                        // code further up can still see the interruption.
                        Thread.currentThread().interrupt();
                        PollListener listenerHolder = manager1.pollListener;
                        if (listenerHolder != null) {
                            listenerHolder.onPollFailed(address.host);
                        }
                        return null;
                    }
                case 3:
                    MeasureContext instance = (MeasureContext) primary;
                    MeasurableSource converted = (MeasurableSource) secondary;
                    MeasureRequest measured = (MeasureRequest) tertiary;
                    // Hands the request's constraints and the source's items to the runtime's
                    // measure policy and returns its result directly.
                    LayoutMeasurePolicy input = instance.runtime;
                    List measurable = converted.items();
                    return input.measure(
                            measured.config.constraints,
                            measurable
                    );
                case 4:
                    Callback callback = (Callback) primary;
                    Object value = secondary;
                    OptionHolder readState = (OptionHolder) tertiary;
                    Object collected;
                    // A FailureResult is passed on unchanged. Any other value is cast to List, so
                    // a value that is neither throws ClassCastException, and readState.value is
                    // delivered in its place.
                    if (value instanceof FailureResult) {
                        collected = value;
                    } else {
                        List valid = (List) value;
                        collected = readState.value;
                    }
                    callback.invoke(new ResultUtils(collected));
                    return Unit.INSTANCE;
                case 5:
                    ValueSupplier source = (ValueSupplier) primary;
                    String profileId = (String) secondary;
                    // source.get() is evaluated now, at getValue time, and its result is handed to
                    // onProfileSelected together with the profile id and the panel.
                    SecondScreenPanel.onProfileSelected(profileId, (SecondScreenPanel) tertiary, source.get());
                    return Unit.INSTANCE;
                case 6:
                    Button secondaryHolder = (Button) primary;
                    SecondScreenPanel panel = (SecondScreenPanel) secondary;
                    SharedPreferences sp = (SharedPreferences) tertiary;
                    Context context = panel.context;
                    String placeholder = sp.getString("list_fps", "60");
                    // Falls back to "60" both when the key is missing and when a null comes back.
                    String fps = placeholder != null ? placeholder : "60";
                    // The chosen fps string is inserted as the argument of the frame-rate format
                    // resource.
                    secondaryHolder.setText(context.getString(R.string.ssk_frame_rate_value, fps));
                    return Unit.INSTANCE;
                default:
                    StreamSettings.SettingsFragment viewModel = (StreamSettings.SettingsFragment) primary;
                    String internalUrl = (String) secondary;
                    Context context1 = (Context) tertiary;
                    Object result;
                    try {
                        ShareCard card = ShareCards.fromPayload(StreamSettings.SettingsFragment.parseShareUrl(internalUrl));
                        Object resultOfHost;
                        try {
                            // A URL that can't be parsed is caught as a FailureResult, and a blank
                            // host becomes null. Both are treated as null below, which selects the
                            // generic source-link text.
                            URL url = new URL(internalUrl);
                            String host = url.getHost();
                            if (StringBlankUtils.isBlank(host)) {
                                host = null;
                            }
                            if (host != null) {
                                resultOfHost = viewModel.getString(R.string.crown_share_source_link_host, host);
                            } else {
                                resultOfHost = null;
                            }
                        } catch (Throwable e) {
                            resultOfHost = new FailureResult(e);
                        }
                        String messageTemplate = (String) (resultOfHost instanceof FailureResult ? null : resultOfHost);
                        if (messageTemplate == null) {
                            messageTemplate = viewModel.getString(R.string.crown_share_source_link);
                        }
                        // Copies every field of the parsed card except the sixth, which is
                        // replaced by the source-link text.
                        result = new ShareCard(card.title, card.subtitle, card.body, card.link, card.details,
                                messageTemplate, card.footer, card.meta);
                    } catch (Throwable e) {
                        // Any failure while parsing the share payload becomes a FailureResult,
                        // which is delivered to the main thread instead of being thrown.
                        result = new FailureResult(e);
                    }
                    // DispatchTask runs later on the main looper; getValue returns Unit at once
                    // without waiting for it.
                    new Handler(Looper.getMainLooper())
                            .post(new DispatchTask(viewModel, result, context1, 16));
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged
        // and the method never returns normally. Its RuntimeException return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
