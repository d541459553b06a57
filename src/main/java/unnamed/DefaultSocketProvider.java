/*
 * Hands out a new DefaultSocketAdapter on each createAdapter call, whatever the socket, while
 * isSupported answers false for every socket.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public final class DefaultSocketProvider implements ConscryptChecker {

    @Override
    public final boolean isSupported(SSLSocket sSLSocket) {
        boolean supported = DefaultSocketAdapter.supported;
        return false;
    }

    @Override
    public final SocketAdapter createAdapter(SSLSocket sSLSocket) {
        return new DefaultSocketAdapter();
    }
}
