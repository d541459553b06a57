// Stands in for the streaming host (the PC's streaming server): answers on 127.0.0.1 from its own state.
package com.limelight.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V1TBSCertificateGenerator;

public final class HostStandIn implements AutoCloseable {
    public final String hostname;
    public final String uuid = UUID.randomUUID().toString().toUpperCase();
    public final String mac = "02:00:00:00:00:01";
    public final int httpsPort = 47984;
    public final Set<String> pairedClients = new HashSet<>();
    public int currentGame;
    /** The host's OS as serverinfo reports it ("macos" hosts offer the terminal). */
    public String os = "windows";
    /** What serverinfo reports as the server type: "CyberBase" for a CyberBase host, empty for a plain one. */
    public String serverType = "";
    /** The host's apps: id to name, in list order. */
    public final Map<Integer, String> apps = new LinkedHashMap<>(Map.of(1, "Desktop"));
    public byte[] desktopJpeg;
    public int requests;
    public final KeyPair key;
    public final X509Certificate cert;
    private String pairingClient;
    private String enteredPin;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public HostStandIn(String hostname) throws IOException {
        this.hostname = hostname;
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048);
            key = gen.generateKeyPair();
            cert = selfSign(key, "CyberPalm host stand-in");
        } catch (Exception e) {
            throw new IOException(e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Paired clients are told apart here only by the uniqueid parameter, and every request is
     * answered over plain HTTP. Sunshine serves applist, launch, resume and cancel on its HTTPS
     * port and recognises a paired client by its TLS client certificate.
     */
    private synchronized String answer(String path, Map<String, String> q) {
        requests++;
        String client = q.getOrDefault("uniqueid", "");
        switch (path) {
            case "/serverinfo":
                return "<hostname>" + hostname + "</hostname><uniqueid>" + uuid + "</uniqueid><mac>" + mac
                        + "</mac><ServerType>" + serverType + "</ServerType><HttpsPort>" + httpsPort + "</HttpsPort><LocalIP>127.0.0.1</LocalIP><os>" + os + "</os><PairStatus>"
                        + (pairedClients.contains(client) ? 1 : 0) + "</PairStatus><currentgame>" + currentGame
                        + "</currentgame><state>" + (currentGame != 0 ? "SUNSHINE_SERVER_BUSY" : "SUNSHINE_SERVER_FREE") + "</state>"
                        + (launcherToken != null && pairedClients.contains(client) ? "<SessionToken>" + launcherToken + "</SessionToken>" : "");
            case "/applist": {
                if (!pairedClients.contains(client)) {
                    return null;
                }
                StringBuilder sb = new StringBuilder();
                apps.forEach((id, name) -> sb.append("<App><AppTitle>").append(name).append("</AppTitle><ID>").append(id).append("</ID><IsHdrSupported>0</IsHdrSupported></App>"));
                return sb.toString();
            }
            case "/launch":
            case "/resume": {
                int id = Integer.parseInt(q.getOrDefault("appid", "0"));
                if (!pairedClients.contains(client) || !apps.containsKey(id) || (path.equals("/launch") ? currentGame != 0 : currentGame != id)) {
                    return pairedClients.contains(client) ? "<gamesession>0</gamesession>" : null;
                }
                currentGame = id;
                return "<gamesession>1</gamesession><resume>1</resume><sessionUrl0>rtsp://127.0.0.1:48010</sessionUrl0>";
            }
            case "/cancel":
                if (!pairedClients.contains(client)) {
                    return null;
                }
                currentGame = 0;
                return "<cancel>1</cancel>";
            case "/sleep":
                return pairedClients.contains(client) ? "<sleep>1</sleep>" : null;
            case "/desktoppreview":
                return !pairedClients.contains(client) ? null : desktopJpeg == null ? "" : "<image>" + Base64.getEncoder().encodeToString(desktopJpeg) + "</image>";
            case "/pair":
                return pair(client, q);
            case "/unpair":
                pairedClients.remove(client);
                return "<unpaired>1</unpaired>";
            case "/terminal/open":
            case "/terminal/attach":
            case "/terminal/read":
            case "/terminal/write":
            case "/terminal/resize":
            case "/terminal/close":
                return pairedClients.contains(client) ? terminal(path.substring(10), q) : null;
            default:
                return "";
        }
    }

    /** A shell session: what it has printed and not yet sent, the line being typed, its size. */
    public static final class TerminalSession {
        public final ByteArrayOutputStream output = new ByteArrayOutputStream();
        public final StringBuilder line = new StringBuilder();
        public int columns;
        public int rows;
    }

    public final Map<String, TerminalSession> terminals = new LinkedHashMap<>();

    /** The shell: echoes typed bytes, runs the line on CR ("stty size" prints the size, other lines echo back). */
    private String terminal(String op, Map<String, String> q) {
        if (op.equals("open")) {
            String token = UUID.randomUUID().toString();
            TerminalSession t = new TerminalSession();
            t.columns = Integer.parseInt(q.getOrDefault("cols", "80"));
            t.rows = Integer.parseInt(q.getOrDefault("rows", "24"));
            terminals.put(token, t);
            t.output.writeBytes((hostname + "$ ").getBytes(StandardCharsets.UTF_8));
            return "<session>" + token + "</session>";
        }
        TerminalSession t = terminals.get(q.getOrDefault("session", ""));
        if (t == null) {
            return "";
        }
        switch (op) {
            case "read": {
                String data = Base64.getEncoder().encodeToString(t.output.toByteArray());
                t.output.reset();
                return "<data>" + data + "</data>";
            }
            case "write":
                for (byte b : Base64.getDecoder().decode(q.getOrDefault("data", ""))) {
                    if (b == '\r') {
                        String cmd = t.line.toString();
                        t.line.setLength(0);
                        String result = cmd.equals("stty size") ? t.rows + " " + t.columns + "\r\n" : cmd.isEmpty() ? "" : cmd + "\r\n";
                        t.output.writeBytes(("\r\n" + result + hostname + "$ ").getBytes(StandardCharsets.UTF_8));
                    } else if (b == 127) {
                        if (t.line.length() > 0) {
                            t.line.setLength(t.line.length() - 1);
                            t.output.writeBytes("\b \b".getBytes(StandardCharsets.UTF_8));
                        }
                    } else if ((b & 0xff) < 0x20) {
                        t.output.writeBytes(("^" + (char) (b + 64)).getBytes(StandardCharsets.UTF_8));
                    } else {
                        t.line.append((char) (b & 0xff));
                        t.output.write(b);
                    }
                }
                return "<written>1</written>";
            case "resize":
                t.columns = Integer.parseInt(q.getOrDefault("cols", "80"));
                t.rows = Integer.parseInt(q.getOrDefault("rows", "24"));
                return "<resized>1</resized>";
            case "close":
                terminals.remove(q.get("session"));
                return "<closed>1</closed>";
            default:
                return "<attached>1</attached>";
        }
    }

    /** The host's Windows display: its scale (percent) and the scales it offers. */
    public int displayScale = 100;
    public final List<Integer> displayScales = List.of(100, 125, 150, 175, 200);
    /** The virtual display that extension mode (display step extend_on) adds and streams: its scale (percent); null while there is none. */
    public Integer virtualScale;

    /**
     * JSON answers of /displays and /display-scale (POST {display_name, device_id, scale_percent}) for paired clients. The display
     * the host streams is listed as primary: the virtual one ("kind" "v") once it exists, else the physical one ("p").
     */
    private synchronized String displays(String path, String client, String request) {
        if (!pairedClients.contains(client)) {
            return "{\"status_code\":401,\"success\":false,\"status_message\":\"The client is not authorized\"}";
        }
        String scales = displayScales.toString().replace(" ", "");
        if (path.equals("/displays")) {
            return "{\"status_code\":200,\"displays\":[{\"display_name\":\"DISPLAY1\",\"device_id\":\"MON-1\",\"friendly_name\":\"" + hostname
                    + " screen\",\"kind\":\"p\",\"is_primary\":" + (virtualScale == null) + ",\"current_scale_percent\":" + displayScale
                    + ",\"recommended_scale_percent\":100,\"scale_set_supported\":true,\"supported_scale_percents\":" + scales + "}"
                    + (virtualScale == null ? "" : ",{\"display_name\":\"VIRTUAL1\",\"device_id\":\"VDD-1\",\"friendly_name\":\"" + hostname
                    + " virtual screen\",\"kind\":\"v\",\"is_primary\":true,\"current_scale_percent\":" + virtualScale
                    + ",\"recommended_scale_percent\":100,\"scale_set_supported\":true,\"supported_scale_percents\":" + scales + "}") + "]}";
        }
        Matcher m = Pattern.compile("\"scale_percent\"\\s*:\\s*(\\d+)").matcher(request);
        int wanted = m.find() ? Integer.parseInt(m.group(1)) : -1;
        if (!displayScales.contains(wanted)) {
            return "{\"status_code\":400,\"success\":false,\"status_message\":\"Unsupported scale " + wanted + "\"}";
        }
        boolean virtual = virtualScale != null && request.contains("\"VDD-1\"");
        int previous = virtual ? virtualScale : displayScale;
        if (virtual) {
            virtualScale = wanted;
        } else {
            displayScale = wanted;
        }
        return "{\"status_code\":200,\"success\":true,\"display_name\":\"" + (virtual ? "VIRTUAL1" : "DISPLAY1") + "\",\"device_id\":\"" + (virtual ? "VDD-1" : "MON-1")
                + "\",\"previous_scale_percent\":" + previous + ",\"current_scale_percent\":" + wanted + ",\"supported_scale_percents\":" + scales
                + ",\"restart_required\":false,\"effective_immediately\":true}";
    }

    /** CyberBase launcher: installed bundles, the session token it accepts, and the bundle last launched. */
    public final Set<String> launcherBundles = new HashSet<>();
    public String launcherToken;
    public String launchedBundle;
    /** The launcher's F-key bindings as JSON ({"bindings":{"F5":{"bundle":..,"name":..}}}), answered to action=launcher_config. */
    public String launcherConfig;

    /** The display switch steps the client sent, in order: the action, with ":index" when it names a display index. */
    public final List<String> displayActions = new ArrayList<>();

    /**
     * /displayswitch?action=launch_app&bundle=..&sessionToken=..: 200 "launch_app" for an installed bundle and the current token,
     * else 404; any other action but launcher_config is a display step, recorded and acknowledged (401 for an unpaired
     * client, 404 for an index past its one display).
     */
    private synchronized String launcherAction(Map<String, String> q) {
        String action = q.get("action");
        if (!"launch_app".equals(action) && !"launcher_config".equals(action)) {
            if (!pairedClients.contains(q.getOrDefault("uniqueid", ""))) {
                return "<root status_code=\"401\"><result>unauthorized</result></root>";
            }
            if (q.containsKey("display_index") && !"0".equals(q.get("display_index"))) {
                return "<root status_code=\"404\"><result>unknown_display</result></root>";
            }
            displayActions.add(action + (q.containsKey("display_index") ? ":" + q.get("display_index") : ""));
            if ("extend_on".equals(action) && virtualScale == null) {
                virtualScale = 100;
            }
            return "<root status_code=\"200\"><result>" + action + "</result></root>";
        }
        if ("launcher_config".equals(q.get("action")) && launcherConfig != null) {
            return "<root status_code=\"200\"><result>launcher_config</result><launcher_config>"
                    + launcherConfig.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") + "</launcher_config></root>";
        }
        String bundle = q.get("bundle");
        boolean ok = "launch_app".equals(q.get("action")) && launcherToken != null && launcherToken.equals(q.get("sessionToken")) && launcherBundles.contains(bundle);
        if (ok) {
            launchedBundle = bundle;
        }
        return "<root status_code=\"" + (ok ? 200 : 404) + "\"><result>" + (ok ? "launch_app" : "unknown_bundle") + "</result></root>";
    }

    /** Clipboard blobs the client uploaded (id to bytes), and the channel messages it sent ("type:payload"). */
    public final Map<String, byte[]> clipboardBlobs = new LinkedHashMap<>();
    public final List<String> clipboardMessages = new ArrayList<>();

    /** POST blob stores the body and answers its id; POST message takes framed messages (type byte, 16-bit length, payload). Unpaired: empty (401). */
    private synchronized String clipboard(String path, String client, byte[] body) {
        if (!pairedClients.contains(client)) {
            return "";
        }
        if (path.endsWith("/blob")) {
            String id = UUID.randomUUID().toString();
            clipboardBlobs.put(id, body);
            return "{\"id\":\"" + id + "\"}";
        }
        for (int i = 0; i + 3 <= body.length; ) {
            int length = (body[i + 1] & 0xff) << 8 | body[i + 2] & 0xff;
            clipboardMessages.add(body[i] + ":" + new String(body, i + 3, length, StandardCharsets.UTF_8));
            i += 3 + length;
        }
        return "{}";
    }

    /** The user types the PIN that the client shows into the host. */
    public synchronized void enterPin(String pin) {
        enteredPin = pin;
        notifyAll();
    }

    /** The host side of pairing: waits for the PIN typed on the host, checks the client's proof, answers its own. */
    private String pair(String client, Map<String, String> q) {
        try {
            synchronized (this) {
                if (pairingClient != null) {
                    return "<paired>0</paired><reason>busy</reason>";
                }
                pairingClient = client;
            }
            try {
                String pin;
                synchronized (this) {
                    for (long end = System.currentTimeMillis() + 30000; enteredPin == null && System.currentTimeMillis() < end; ) {
                        wait(100);
                    }
                    pin = enteredPin;
                    enteredPin = null;
                }
                if (pin == null) {
                    return "<paired>0</paired>";
                }
                // Pairing finishes in this one request. The phrase parameter is ignored, and the
                // proof is SHA-256 over the salt, the PIN and the client certificate. Sunshine
                // instead pairs over several requests (getservercert, clientchallenge,
                // serverchallengeresp, clientpairingsecret, pairchallenge) and exchanges
                // AES-encrypted challenges.
                byte[] salt = unhex(q.get("salt"));
                byte[] pinBytes = pin.getBytes(StandardCharsets.UTF_8);
                if (!Arrays.equals(unhex(q.get("proof")), sha256(salt, pinBytes, unhex(q.get("clientcert"))))) {
                    return "<paired>0</paired><reason>pin</reason>";
                }
                pairedClients.add(client);
                return "<paired>1</paired><plaincert>" + hex(cert.getEncoded()) + "</plaincert><proof>"
                        + hex(sha256(salt, pinBytes, cert.getEncoded())) + "</proof>";
            } finally {
                synchronized (this) {
                    pairingClient = null;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "<paired>0</paired>";
        } catch (Exception e) {
            return "<paired>0</paired>";
        }
    }

    private static byte[] sha256(byte[]... parts) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (byte[] p : parts) {
            md.update(p);
        }
        return md.digest();
    }




    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static byte[] unhex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static X509Certificate selfSign(KeyPair kp, String cn) throws Exception {
        X500Name name = new X500Name("CN=" + cn);
        AlgorithmIdentifier alg = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
        V1TBSCertificateGenerator tbs = new V1TBSCertificateGenerator();
        tbs.setSerialNumber(new ASN1Integer(1));
        tbs.setIssuer(name);
        tbs.setSubject(name);
        tbs.setStartDate(new Time(new Date(System.currentTimeMillis() - 86400000L)));
        tbs.setEndDate(new Time(new Date(System.currentTimeMillis() + 3650L * 86400000L)));
        tbs.setSignature(alg);
        tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(kp.getPublic().getEncoded()));
        TBSCertificate t = tbs.generateTBSCertificate();
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(kp.getPrivate());
        signer.update(t.getEncoded());
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(t);
        v.add(alg);
        v.add(new DERBitString(signer.sign()));
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(new DERSequence(v).getEncoded()));
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    q.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
                }
            }
        }
        // The displays, display scale, display switch / launcher config and clipboard requests are CyberBase's; a plain host has none of them.
        if (!"CyberBase".equals(serverType) && (ex.getRequestURI().getPath().startsWith("/display") || ex.getRequestURI().getPath().startsWith("/api/v1/clipboard/"))) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        if (ex.getRequestURI().getPath().equals("/appasset")) {
            byte[] art = boxArt(q);
            ex.sendResponseHeaders(art != null ? 200 : 404, art != null ? art.length : -1);
            try (OutputStream out = ex.getResponseBody()) {
                if (art != null) {
                    out.write(art);
                }
            }
            return;
        }
        if (ex.getRequestURI().getPath().startsWith("/api/v1/clipboard/")) {
            byte[] json = clipboard(ex.getRequestURI().getPath(), q.getOrDefault("uniqueid", ""), ex.getRequestBody().readAllBytes()).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(json.length > 0 ? 200 : 401, json.length > 0 ? json.length : -1);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(json);
            }
            return;
        }
        if (ex.getRequestURI().getPath().equals("/displayswitch")) {
            byte[] xml = launcherAction(q).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, xml.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(xml);
            }
            return;
        }
        if (ex.getRequestURI().getPath().startsWith("/display")) {
            byte[] json = displays(ex.getRequestURI().getPath(), q.getOrDefault("uniqueid", ""), new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, json.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(json);
            }
            return;
        }
        String body = answer(ex.getRequestURI().getPath(), q);
        String xml = body == null ? "<root status_code=\"401\" status_message=\"The client is not authorized\"/>"
                : "<?xml version=\"1.0\" encoding=\"utf-8\"?><root status_code=\"" + (body.isEmpty() ? 404 : 200) + "\">" + body + "</root>";
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A PNG box art in a colour of the app's id, for paired clients and known apps. */
    private synchronized byte[] boxArt(Map<String, String> q) throws IOException {
        int id = Integer.parseInt(q.getOrDefault("appid", "0"));
        if (!pairedClients.contains(q.getOrDefault("uniqueid", "")) || !apps.containsKey(id)) {
            return null;
        }
        BufferedImage img = new BufferedImage(4, 6, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 6; y++) {
                img.setRGB(x, y, Color.HSBtoRGB((id * 47 % 360) / 360f, 0.8f, 0.9f));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    @Override
    public void close() {
        server.stop(0);
        pool.shutdownNow();
    }
}
