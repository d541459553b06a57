package unnamed;

import java.lang.reflect.Method;

/**
 * Socket adapter of Android's OpenSSL sockets; it looks up their TLS extension methods, and a
 * socket class without them fails with NoSuchMethodException.
 */
public class OpenSslSocket implements SocketAdapter {
    public final Class sslSocketClass;
    public final Method setUseSessionTickets;
    public final Method setHostname;
    public final Method getAlpnSelectedProtocol;
    public final Method setAlpnProtocols;

    public OpenSslSocket(Class sslSocketClass) throws NoSuchMethodException {
        this.sslSocketClass = sslSocketClass;
        // setUseSessionTickets must be declared on this exact class. The other three may be
        // inherited public methods.
        this.setUseSessionTickets = sslSocketClass.getDeclaredMethod("setUseSessionTickets", Boolean.TYPE);
        this.setHostname = sslSocketClass.getMethod("setHostname", String.class);
        this.getAlpnSelectedProtocol = sslSocketClass.getMethod("getAlpnSelectedProtocol");
        this.setAlpnProtocols = sslSocketClass.getMethod("setAlpnProtocols", byte[].class);
    }
}
