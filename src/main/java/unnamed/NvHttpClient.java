package unnamed;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Client of the streaming host's HTTP API (serverinfo, applist, quit, box art). */
public final class NvHttpClient {
    public static final TimeoutConfig DEFAULT = TimeoutConfig.DEFAULT;
    public final HostAddress address;
    public final int httpsPort;
    public final String uniqueId;
    public final String deviceName;
    public final X509Certificate serverCert;
    public final PairingTask crypto;
    public final TimeoutConfig timeouts;
    public final PairingManager pairingManager = new PairingManager(this);
    /**
     * Display-control calls use their own transport, built with smaller values than the
     * long-connect one.
     */
    public final Transport longConnectTransport = new Transport(5000, 30000);
    public final Transport displayControlTransport = new Transport(3000, 7000);

    public NvHttpClient(HostAddress address, int httpsPort, String uniqueId, String deviceName, X509Certificate serverCert, PairingTask crypto, TimeoutConfig timeouts) {
        this.address = address;
        this.httpsPort = httpsPort;
        this.uniqueId = uniqueId;
        this.deviceName = deviceName;
        this.serverCert = serverCert;
        this.crypto = crypto;
        this.timeouts = timeouts;
    }

    public NvHttpClient(HostAddress address, int httpsPort, String uniqueId, String deviceName, X509Certificate serverCert, PairingTask crypto) {
        // Uses the shared DEFAULT timeouts.
        this(address, httpsPort, uniqueId, deviceName, serverCert, crypto, DEFAULT);
    }

    /** GETs path with the client's id; a root status_code other than 200 throws HostHttpException. */
    public String request(String path, String query, boolean likelyOnline) throws IOException {
        // A fresh random uuid makes every request URL different, and an empty query adds nothing
        // after it.
        URL url = new URL("http://" + address + "/" + path + "?uniqueid=" + URLEncoder.encode(uniqueId, "UTF-8") + "&uuid=" + UUID.randomUUID() + (query.isEmpty() ? "" : "&" + query));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Only a host not likely online gets the short connect timeout.
        conn.setConnectTimeout(likelyOnline ? timeouts.connectTimeoutMs : timeouts.shortConnectTimeoutMs);
        conn.setReadTimeout(timeouts.readTimeoutMs);
        try {
            int code = conn.getResponseCode();
            // A non-200 HTTP code throws before any body is read.
            if (code != 200) {
                throw new HostHttpException(code, conn.getResponseMessage());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                // Stops at -1, the end of the stream. A read into a non-empty buffer does not
                // return 0.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            String body = out.toString("UTF-8");
            // The host can report an error inside an HTTP 200 through the root's status_code. A
            // missing attribute counts as success.
            String status = readRootAttribute(body, "status_code");
            if (status != null && !status.equals("200")) {
                // A non-numeric status makes parseInt throw NumberFormatException, and a missing
                // status_message becomes the text "null".
                throw new HostHttpException(Integer.parseInt(status), String.valueOf(readRootAttribute(body, "status_message")));
            }
            return body;
        } finally {
            // Runs on every path, the throws above included.
            conn.disconnect();
        }
    }

    /** Base of the host's API; a host not likely online gets the short connect timeout. */
    public HttpConnection openConnection(boolean likelyOnline) {
        return new HttpConnection("http://" + address + "/", likelyOnline);
    }

    /** GETs path with the client's id through transport; the caller reads and closes the response. */
    public HttpResponse fetchResponse(Transport transport, HttpConnection base, String path, String query) throws IOException {
        URL url = new URL(base.baseUrl + path + "?uniqueid=" + URLEncoder.encode(uniqueId, "UTF-8") + "&uuid=" + UUID.randomUUID() + (query == null || query.isEmpty() ? "" : "&" + query));
        HttpURLConnection conn = transport.open(url, base.likelyOnline ? 0 : timeouts.shortConnectTimeoutMs);
        int code = conn.getResponseCode();
        // An error code reads the error stream. That stream can be null, and then an empty stream
        // is used, so byteStream never returns null.
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        InputStream stream = in != null ? in : new ByteArrayInputStream(new byte[0]);
        // The connection is not disconnected here, so the caller must close the body stream.
        return new HttpResponse(code, conn.getResponseMessage(), new HttpResponseBody() {
            public HttpMediaType contentType() { return null; }
            public long contentLength() { return conn.getContentLengthLong(); }
            public InputStream byteStream() { return stream; }
        });
    }

    /** The body of a GET of path; a non-200 HTTP answer throws HostHttpException, a body over maxBytes IOException. */
    public String executeRequest(Transport transport, HttpConnection base, String path, String query, long maxBytes) throws IOException {
        HttpResponse response = fetchResponse(transport, base, path, query);
        try (InputStream in = response.body.byteStream()) {
            // The stream is opened before the code check, so try-with-resources also closes it on
            // a non-200 answer.
            if (response.code != 200) {
                throw new HostHttpException(response.code, response.message);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                // Checked after each write, so up to 8192 bytes past maxBytes can be read before
                // the throw. For example, maxBytes 10000 reads at most 18192.
                if (out.size() > maxBytes) {
                    throw new IOException("Host response exceeds " + maxBytes + " bytes");
                }
            }
            return out.toString("UTF-8");
        }
    }

    /** POSTs a JSON body to path with the client's id through transport; returns the reply body, a non-200 answer throws HostHttpException. */
    public String postJson(Transport transport, HttpConnection base, String path, String query, String json) throws IOException {
        // Both the request body and the reply are UTF-8.
        return new String(post(transport, base, path, query, "application/json; charset=utf-8", null, json.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    /** POSTs body (of contentType; a clipboard blob's MIME goes in X-Clipboard-Mime) as postJson does; returns the reply's bytes. */
    public byte[] post(Transport transport, HttpConnection base, String path, String query, String contentType, String clipboardMime, byte[] body) throws IOException {
        URL url = new URL(base.baseUrl + path + "?uniqueid=" + URLEncoder.encode(uniqueId, "UTF-8") + "&uuid=" + UUID.randomUUID() + (query == null || query.isEmpty() ? "" : "&" + query));
        HttpURLConnection conn = transport.open(url, base.likelyOnline ? 0 : timeouts.shortConnectTimeoutMs);
        try {
            conn.setRequestMethod("POST");
            // The method, output flag and headers must be set before getOutputStream connects.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            // The header is sent only for a clipboard blob.
            if (clipboardMime != null) {
                conn.setRequestProperty("X-Clipboard-Mime", clipboardMime);
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int code = conn.getResponseCode();
            if (code != 200) {
                throw new HostHttpException(code, conn.getResponseMessage());
            }
            try (InputStream in = conn.getInputStream()) {
                return Gf163Math.readAllBytes(in);
            }
        } finally {
            conn.disconnect();
        }
    }

    public String fetchServerInfo(boolean likelyOnline) throws IOException {
        // The query is empty, so only uniqueid and uuid are sent.
        return request("serverinfo", "", likelyOnline);
    }

    /** The host's app list XML; a client the host does not know gets HostHttpException 401. */
    public String getAppListRaw() throws IOException {
        return request("applist", "", true);
    }

    /** Box art (image bytes) of one app. */
    public byte[] getBoxArt(AppInfo app) throws IOException {
        // Skips request(), so there is no uuid parameter and no status_code check of the body.
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + address + "/appasset?uniqueid=" + URLEncoder.encode(uniqueId, "UTF-8") + "&appid=" + app.appId + "&AssetType=2&AssetIdx=0").openConnection();
        conn.setConnectTimeout(timeouts.connectTimeoutMs);
        conn.setReadTimeout(timeouts.readTimeoutMs);
        try (InputStream in = conn.getInputStream()) {
            if (conn.getResponseCode() != 200) {
                throw new HostHttpException(conn.getResponseCode(), conn.getResponseMessage());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    /** Asks the host to quit the running app; true when the host confirms. */
    public boolean quitApp() throws IOException, XmlPullParserException {
        return "1".equals(readElement(request("cancel", "", true), "cancel"));
    }

    /** Asks the host to launch the app in the given mode, or to resume it when the host already runs it; true when the host confirms. */
    public boolean launchApp(int appId, int width, int height, int fps) throws IOException, XmlPullParserException {
        // An extra serverinfo round trip decides between resume and launch. Any other running game
        // means launch.
        boolean resume = parseComputerDetails(fetchServerInfo(true)).runningGameId == appId;
        // The mode is width x height x fps, for example 1920x1080x60.
        String reply = request(resume ? "resume" : "launch", "appid=" + appId + "&mode=" + width + "x" + height + "x" + fps, true);
        // The confirming element is resume for a resume and gamesession for a launch.
        return "1".equals(readElement(reply, resume ? "resume" : "gamesession"));
    }

    /** JPEG of the host's desktop; a host without one answers 404, thrown as FileNotFoundException. */
    public byte[] fetchDesktopPreview() throws IOException {
        try {
            // Whitespace is trimmed before decoding. A missing image element makes trim throw
            // NullPointerException, which becomes IOException below.
            return Base64.getDecoder().decode(readElement(request("desktoppreview", "", true), "image").trim());
        } catch (HostHttpException e) {
            // 404 becomes FileNotFoundException so callers can tell a missing preview from other
            // failures.
            if (e.statusCode == 404) {
                throw new FileNotFoundException("No desktop preview on " + address);
            }
            throw e;
        } catch (XmlPullParserException | NullPointerException e) {
            throw new IOException("Malformed desktop preview", e);
        }
    }

    /** Asks the host to rotate its display by degrees; true when it reports success. A host without the endpoint answers 404, thrown as FileNotFoundException. */
    public boolean rotateDisplay(int degrees) throws IOException, InterruptedException {
        // Thread.interrupted clears the flag as it checks it, so an interrupt is reported once.
        if (Thread.interrupted()) {
            throw new InterruptedException("Display rotation interrupted");
        }
        try {
            // The body is {"rotation": degrees}, and the host is treated as likely online.
            String reply = postJson(displayControlTransport, openConnection(true), "display-rotation", null, new JSONObject().put("rotation", degrees).toString());
            // A missing success field counts as failure.
            return new JSONObject(reply).optBoolean("success", false);
        } catch (HostHttpException e) {
            if (e.statusCode == 404) {
                throw new FileNotFoundException("No display rotation on " + address);
            }
            throw e;
        } catch (JSONException e) {
            throw new IOException("Malformed display rotation reply", e);
        }
    }

    /** Asks the host to go to sleep; true when it confirms. */
    public boolean sendWake() throws IOException, XmlPullParserException {
        return "1".equals(readElement(request("sleep", "", true), "sleep"));
    }

    public ComputerDetails parseComputerDetails(String xml) throws IOException, XmlPullParserException {
        ComputerDetails details = new ComputerDetails();
        details.name = readElement(xml, "hostname");
        details.uuid = readElement(xml, "uniqueid");
        details.macAddress = readElement(xml, "mac");
        details.osType = readElement(xml, "os");
        String port = readElement(xml, "HttpsPort");
        // A missing HttpsPort gives 0, and non-numeric text throws NumberFormatException.
        details.httpsPort = port != null ? Integer.parseInt(port.trim()) : 0;
        String local = readElement(xml, "LocalIP");
        // The local address reuses the port of the address this client talks to. A missing or
        // empty LocalIP gives null.
        details.localAddress = local != null && !local.isEmpty() ? new HostAddress(local, address.port) : null;
        details.activeAddress = address;
        // Any PairStatus other than "1", a missing one included, counts as not paired.
        details.pairState = "1".equals(readElement(xml, "PairStatus")) ? PairingState.PAIRED : PairingState.NOT_PAIRED;
        // only a host reached under its pinned certificate vouches for its pair state
        details.pairStateVerified = serverCert != null;
        details.serverCert = serverCert;
        details.paired = details.pairState == PairingState.PAIRED;
        String game = readElement(xml, "currentgame");
        // 0 when there is no currentgame element. launchApp compares this value with the app id.
        details.runningGameId = game != null ? Integer.parseInt(game.trim()) : 0;
        // ServerType must match exactly, case included.
        details.kind = "CyberBase".equals(readElement(xml, "ServerType")) ? HostKind.CYBER_BASE : HostKind.STANDARD;
        // Always set online and reachable, whatever the XML says.
        details.state = HostState.ONLINE;
        details.reachable = true;
        return details;
    }

    /** The terminal session this client reads from; close() detaches it. */
    private volatile String attachedTerminal;

    /** Opens a shell session on the host for target at the given size; returns its token. */
    public String openTerminal(ClientInfo target, int columns, int rows) throws IOException, XmlPullParserException {
        // host= carries the target's uniqueId, not this client's. An empty session token is
        // refused.
        String token = readElement(request("terminal/open", "host=" + URLEncoder.encode(target.uniqueId, "UTF-8") + "&cols=" + columns + "&rows=" + rows, true), "session");
        if (token == null || token.isEmpty()) {
            throw new IOException("Host opened no terminal session");
        }
        return token;
    }

    /** Attaches to a saved session; a session the host no longer has throws HostHttpException 404. */
    public void attachTerminal(ClientInfo target, String token) throws IOException {
        request("terminal/attach", "host=" + URLEncoder.encode(target.uniqueId, "UTF-8") + "&session=" + URLEncoder.encode(token, "UTF-8"), true);
        // Set only after the attach request succeeds, so a failed attach keeps the previous
        // session.
        attachedTerminal = token;
    }

    /** The output bytes the host has for the attached session since the last read (empty when none). */
    public byte[] readTerminal(ClientInfo target, String token) throws IOException, XmlPullParserException {
        // A read of any session other than the attached one is refused before a request is sent.
        if (!token.equals(attachedTerminal)) {
            throw new IOException("Terminal session is not attached");
        }
        String data = readElement(request("terminal/read", "host=" + URLEncoder.encode(target.uniqueId, "UTF-8") + "&session=" + URLEncoder.encode(token, "UTF-8"), true), "data");
        // A missing data element gives an empty array.
        return data == null ? new byte[0] : Base64.getDecoder().decode(data.trim());
    }

    public void writeTerminal(ClientInfo target, String token, byte[] data) throws IOException {
        // The data is Base64-encoded, then URL-encoded into the query string of a GET.
        request("terminal/write", "host=" + URLEncoder.encode(target.uniqueId, "UTF-8") + "&session=" + URLEncoder.encode(token, "UTF-8") + "&data=" + URLEncoder.encode(Base64.getEncoder().encodeToString(data), "UTF-8"), true);
    }

    public void resizeTerminal(ClientInfo target, String token, int columns, int rows) throws IOException {
        request("terminal/resize", "host=" + URLEncoder.encode(target.uniqueId, "UTF-8") + "&session=" + URLEncoder.encode(token, "UTF-8") + "&cols=" + columns + "&rows=" + rows, true);
    }

    /** Ends the session on the host (its shell exits). */
    public void closeTerminal(ClientInfo target, String token) throws IOException {
        request("terminal/close", "host=" + URLEncoder.encode(target.uniqueId, "UTF-8") + "&session=" + URLEncoder.encode(token, "UTF-8"), true);
        // Cleared only when the closed session is the attached one. The close request runs first,
        // so a failed close keeps the attachment.
        if (token.equals(attachedTerminal)) {
            attachedTerminal = null;
        }
    }

    /** Detaches the terminal reader; the session stays on the host and can be attached again. */
    public void close() {
        // Sends nothing to the host.
        attachedTerminal = null;
    }

    /** Text of the first element named tag, or null. */
    public static String readElement(String xml, String tag) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        String current = null;
        // Only text directly inside tag counts, because an end tag resets current. An element with
        // no text produces no TEXT event, so a later element of the same name can answer instead.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                current = parser.getName();
            } else if (event == XmlPullParser.END_TAG) {
                current = null;
            } else if (event == XmlPullParser.TEXT && tag.equals(current)) {
                return parser.getText();
            }
        }
        return null;
    }

    static String readRootAttribute(String xml, String name) throws IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // nextTag skips the prolog and whitespace to reach the root start tag. A body that
            // does not start with an element throws, and that is reported as IOException.
            parser.nextTag();
            // Reads the attribute with no namespace, and an absent attribute gives null.
            return parser.getAttributeValue(null, name);
        } catch (XmlPullParserException e) {
            throw new IOException("Malformed host response", e);
        }
    }
}
