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

import java.io.IOException;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Runs one of several unrelated background jobs chosen by taskType; the three Object slots are
 * cast to the types that the chosen case expects, so a wrong pairing fails with
 * ClassCastException.
 */
public final class BackgroundTask2 implements ValueSupplier2 {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int taskType;

    public BackgroundTask2(Object primary, Object secondary, Object tertiary, int taskType) {
        this.taskType = taskType;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public Object getValue() {
        // Every failure, checked or not, leaves through rethrow unchanged, so callers see the
        // original exception type.
        try {
            switch (taskType) {
                case 0:
                    Job manager = (Job) primary;
                    String mimeType = (String) secondary;
                    byte[] content = (byte[]) tertiary;
                    // Case 0 uploads a clipboard blob as a POST to the server's clipboard blob
                    // path and returns the parsed BlobRef.
                    HttpUrlBuilder urlBuilder = manager.baseUrl(true).newBuilder();
                    urlBuilder.addPathSegments("api/v1/clipboard/blob");
                    HttpUrl baseUrl = urlBuilder.build();
                    HttpMediaType mediaType = null;
                    // An unparsable MIME type is not fatal: the body is sent with a null media
                    // type, while the header below still carries the raw string.
                    try {
                        mediaType = AnimationUtil.parseMediaType(mimeType);
                    } catch (IllegalArgumentException ignored) {}
                    int sizeOfBuffer = content.length;
                    // Offset 0 with count equal to the array length always passes; the check keeps
                    // the body builder's precondition explicit.
                    ByteChecks.checkOffsetAndCount(content.length, 0L, sizeOfBuffer);
                    HttpRequestBody requestBody = new HttpRequestBody(mediaType, sizeOfBuffer, content);
                    HttpRequestBuilder requestBuilder = new HttpRequestBuilder(5);
                    requestBuilder.url = baseUrl;
                    requestBuilder.method("POST", requestBody);
                    HttpHeadersBuilder headers = (HttpHeadersBuilder) requestBuilder.headers;
                    // The header name and value are validated before adding, so a MIME string with
                    // illegal header characters throws here and no request is sent.
                    HttpHeaderChecks.checkName("X-Clipboard-Mime");
                    HttpHeaderChecks.checkValue(mimeType, "X-Clipboard-Mime");
                    HttpHeaderChecks.add(headers, "X-Clipboard-Mime", mimeType);
                    HttpRequest request = new HttpRequest(requestBuilder);
                    HttpResponse response = new HttpCall(manager.httpClient(), request).execute();
                    BlobRef resultOfParse;
                    try {
                        HttpResponseBody body = response.body;
                        // A non-2xx response is turned into an exception carrying the status code
                        // and message, and is never parsed.
                        if (!response.isSuccessful) {
                            throw new HttpResponseException(response.code, response.message);
                        }
                        resultOfParse = Job.parseBlobRef(body.string(), mimeType, content.length);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            AnimationUtil.closeFinally(response, e);
                        }
                    }
                    response.close();
                    return resultOfParse;
                case 1:
                    ComputerPollEntry classInstance = (ComputerPollEntry) primary;
                    ComputerManagerService service = (ComputerManagerService) secondary;
                    LayoutState service1 = (LayoutState) tertiary;
                    // Holding the entry's lock keeps its details from being swapped while the poll
                    // reads them.
                    synchronized (classInstance.lock) {
                        ComputerDetails peekdetails = classInstance.details;
                        int port = service1.port;
                        return service.pollComputer(peekdetails, false, port);
                    }
                case 2:
                    ComputerManagerService manager1 = (ComputerManagerService) primary;
                    ComputerDetails data = (ComputerDetails) secondary;
                    HostAddress address = (HostAddress) tertiary;
                    // The start time is taken before any network work, so the latency reported on
                    // success covers the whole fetch and parse.
                    long before = System.currentTimeMillis();
                    try {
                        HostState detected = data.state;
                        // The server info is fetched in its "online" form only when the host is
                        // already online at this exact address.
                        boolean isOnline = detected == HostState.ONLINE
                                ? Comparisons.areEqual(address, data.activeAddress)
                                : false;
                        ListenerHolder listenerHolder = manager1.pollListener;
                        InfoHolder listener = listenerHolder != null
                                ? listenerHolder.lookup(address.host)
                                : null;
                        if (listener != null) {
                            // These calls only build strings and throw them away, so the debug
                            // output has no effect.
                            Objects.toString(address);
                            listener.toString();
                        }
                        // The stored port is only used when polling the currently active address
                        boolean isElevated = data.httpsPort != 0
                                && Comparisons.areEqual(address, data.activeAddress);
                        int timeout = isElevated ? data.httpsPort : 0;

                        ClientInfo clientInfo = manager1.idManager;
                        // A missing idManager is a hard error: throwUninitialized is expected to
                        // throw, and the throw null after it only satisfies the compiler.
                        if (clientInfo == null) {
                            Comparisons.throwUninitialized("idManager");
                            throw null;
                        }
                        String id = clientInfo.uniqueId;
                        X509Certificate clientCertificate = data.serverCert;
                        PairingTask pairingHelper = new PairingTask(manager1);
                        TimeoutConfig timeoutConfig;
                        if (listener != null) {
                            timeoutConfig = new TimeoutConfig(
                                    listener.connectTimeout,
                                    listener.readTimeout,
                                    Math.min(listener.connectTimeout, 3000)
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
                        ComputerDetails polledDetails = poller.parseComputerDetails(poller.fetchServerInfo(isOnline));
                        String polltmpId = polledDetails.uuid;
                        // A reply without a UUID counts as a failed poll for this host, and null
                        // is returned instead of partial details.
                        if (polltmpId == null) {
                            AppLogger.logger.severe("Polling returned no UUID!");
                            listenerHolder = manager1.pollListener;
                            if (listenerHolder != null) {
                                listenerHolder.onPollFailed(serverApi);
                            }
                            return null;
                        }
                        String localPolltmpId = data.uuid;
                        // A UUID that differs from the known one means a different machine
                        // answered at this address, so the poll is rejected. When no UUID is
                        // stored yet, any UUID is accepted.
                        if (localPolltmpId != null && !localPolltmpId.equals(polltmpId)) {
                            listenerHolder = manager1.pollListener;
                            if (listenerHolder != null) {
                                listenerHolder.onPollFailed(serverApi);
                            }
                            return null;
                        }
                        long good = System.currentTimeMillis() - before;
                        listenerHolder = manager1.pollListener;
                        if (listenerHolder != null) {
                            listenerHolder.onPollSucceeded(serverApi, good);
                        }
                        address.toString();
                        return polledDetails;
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                        ListenerHolder listenerHolder = manager1.pollListener;
                        if (listenerHolder != null) {
                            listenerHolder.onPollFailed(address.host);
                        }
                        return null;
                    } catch (IOException e) {
                        ListenerHolder listenerHolder = manager1.pollListener;
                        if (listenerHolder != null) {
                            listenerHolder.onPollFailed(address.host);
                        }
                        return null;
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored so the thread that owns the poll can
                        // still see the cancellation.
                        Thread.currentThread().interrupt();
                        ListenerHolder listenerHolder = manager1.pollListener;
                        if (listenerHolder != null) {
                            listenerHolder.onPollFailed(address.host);
                        }
                        return null;
                    }
                case 3:
                    MeasureContext instance = (MeasureContext) primary;
                    MeasurableSource converted = (MeasurableSource) secondary;
                    MeasureRequest measured = (MeasureRequest) tertiary;
                    LayoutMeasurePolicy input = instance.runtime;
                    // Case 3 measures the source's items under the request's constraints.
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
                    // Case 4 passes a failure through unchanged; otherwise the value list is
                    // ignored and the holder's current option is reported.
                    if (value instanceof FailureResult) {
                        collected = value;
                    } else {
                        List valid = (List) value;
                        collected = (OptionValue) readState.value;
                    }
                    callback.invoke(new ResultUtils(collected));
                    return Unit.INSTANCE;
                case 5:
                    ValueSupplier source = (ValueSupplier) primary;
                    String profileId = (String) secondary;
                    SecondScreenPanel.onProfileSelected(profileId, (SecondScreenPanel) tertiary, source.get());
                    return Unit.INSTANCE;
                case 6:
                    Button secondaryHolder = (Button) primary;
                    SecondScreenPanel panel = (SecondScreenPanel) secondary;
                    SharedPreferences sp = (SharedPreferences) tertiary;
                    Context context = panel.context;
                    // The fallback of "60" applies both when the key is missing and when a null
                    // was stored.
                    String placeholder = sp.getString("list_fps", "60");
                    String fps = placeholder != null ? placeholder : "60";
                    secondaryHolder.setText(context.getString(R.string.ssk_frame_rate_value, fps));
                    return Unit.INSTANCE;
                default:
                    StreamSettings.PanelState viewModel = (StreamSettings.PanelState) primary;
                    String internalUrl = (String) secondary;
                    Context context1 = (Context) tertiary;
                    Object result;
                    try {
                        // The default case builds a share card from the URL. If parsing fails, a
                        // FailureResult goes to the main thread instead.
                        ShareCard card = ShareCards.fromPayload(StreamSettings.PanelState.parseShareUrl(internalUrl));
                        Object resultOfHost;
                        try {
                            URL url = new URL(internalUrl);
                            String host = url.getHost();
                            // A blank host is treated as no host, so the generic source-link text
                            // is used.
                            if (StringBlankUtils.isBlank(host)) {
                                host = null;
                            }
                            if (host != null) {
                                resultOfHost = viewModel.formatString(R.string.crown_share_source_link_host, host);
                            } else {
                                resultOfHost = null;
                            }
                        } catch (Throwable e) {
                            // A malformed URL only loses the host-specific text; the card is still
                            // built.
                            resultOfHost = new FailureResult(e);
                        }
                        String messageTemplate = (String) (resultOfHost instanceof FailureResult ? null : resultOfHost);
                        if (messageTemplate == null) {
                            messageTemplate = viewModel.getString(R.string.crown_share_source_link);
                        }
                        result = new ShareCard(card.title, card.subtitle, card.body, card.link, card.details,
                                messageTemplate, card.footer, card.meta);
                    } catch (Throwable e) {
                        result = new FailureResult(e);
                    }
                    // The result is always delivered on the main looper, because the dispatch
                    // touches UI state.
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
        throw (T) thrown;
    }
}
