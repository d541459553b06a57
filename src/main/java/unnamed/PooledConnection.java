package unnamed;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/** A pooled socket and the calls using it. */
public final class PooledConnection {
    public final Socket socket;
    public final List calls = new ArrayList();
    public boolean noNewExchanges;
    /**
     * nanoTime only measures intervals; it is not wall-clock time.
     */
    public long idleAtNs = System.nanoTime();

    public PooledConnection(Socket socket) {
        this.socket = socket;
    }
}
