package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

/**
 * Timeout hook for one socket: it turns failures into a SocketTimeoutException and closes the
 * socket when released.
 */
public final class SocketAsyncTimeout extends PooledSegment {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    /**
     * A new exception with the message timeout is returned on every call; the given exception
     * becomes its cause only when it is not null.
     */
    @Override
    public final IOException wrapException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override
    public final void onReleased() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (AssertionError e) {
            if (!SocketUtils.isIgnorableError(e)) {
                throw e;
            }
            SocketUtils.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (Exception e2) {
            SocketUtils.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e2);
        }
    }
}
