// Stands in for the streaming host (the PC's GameStream/Sunshine server): answers on 127.0.0.1 from its own state.
package com.limelight.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class HostStandIn implements AutoCloseable {
    public final String hostname;
    public final String uuid = UUID.randomUUID().toString().toUpperCase();
    public final String mac = "02:00:00:00:00:01";
    public final int httpsPort = 47984;
    public final Set<String> pairedClients = new HashSet<>();
    public int currentGame;
    public byte[] desktopJpeg;
    public int requests;
    private final HttpServer server;

    public HostStandIn(String hostname) throws IOException {
        this.hostname = hostname;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private synchronized String answer(String path, Map<String, String> q) {
        requests++;
        String client = q.getOrDefault("uniqueid", "");
        switch (path) {
            case "/serverinfo":
                return "<hostname>" + hostname + "</hostname><uniqueid>" + uuid + "</uniqueid><mac>" + mac
                        + "</mac><HttpsPort>" + httpsPort + "</HttpsPort><LocalIP>127.0.0.1</LocalIP><os>windows</os><PairStatus>"
                        + (pairedClients.contains(client) ? 1 : 0) + "</PairStatus><currentgame>" + currentGame
                        + "</currentgame><state>" + (currentGame != 0 ? "SUNSHINE_SERVER_BUSY" : "SUNSHINE_SERVER_FREE") + "</state>";
            case "/cancel":
                if (!pairedClients.contains(client)) {
                    return null;
                }
                currentGame = 0;
                return "<cancel>1</cancel>";
            case "/sleep":
                return pairedClients.contains(client) ? "<sleep>1</sleep>" : null;
            case "/desktoppreview":
                return !pairedClients.contains(client) ? null : desktopJpeg == null ? "" : "<image>" + java.util.Base64.getEncoder().encodeToString(desktopJpeg) + "</image>";
            default:
                return "";
        }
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
        String body = answer(ex.getRequestURI().getPath(), q);
        String xml = body == null ? "<root status_code=\"401\" status_message=\"The client is not authorized\"/>"
                : "<?xml version=\"1.0\" encoding=\"utf-8\"?><root status_code=\"" + (body.isEmpty() ? 404 : 200) + "\">" + body + "</root>";
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
