package unnamed;

import javax.net.ssl.SSLSocket;

/**
 * Recognises the sockets of one TLS provider and makes the adapter that configures them.
 */
public interface ConscryptChecker {
    boolean isSupported(SSLSocket socket);

    /**
     * Meant for sockets that isSupported accepts. Throws when a method the adapter needs is
     * missing.
     */
    SocketAdapter createAdapter(SSLSocket socket) throws NoSuchMethodException;
}
