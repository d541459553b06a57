package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

/** One HTTP/2 connection's write side: its frame writer, and closing the connection on failure. */
public final class Http2Session {
    public final Http2Writer writer;
    private final Closeable socket;
    public int lastGoodStreamId;
    public boolean closed;
    public StreamErrorCode closeCode;
    public IOException failure;

    public Http2Session(OutputStream output, Closeable socket) {
        this.writer = new Http2Writer(output);
        this.socket = socket;
    }

    /** Sends GOAWAY with the connection code, then closes the writer and socket; later calls do nothing. */
    public void close(StreamErrorCode connectionCode, StreamErrorCode streamCode, IOException cause) {
        // The flag flips under the lock, so only the first caller records codes and writes GOAWAY.
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            // Stores the stream code here; only GOAWAY carries the connection code.
            closeCode = streamCode;
            failure = cause;
        }
        // GOAWAY must go out before the writer closes, or it is rejected. Each failure is ignored
        // so the socket still closes.
        try {
            writer.goAway(lastGoodStreamId, connectionCode);
        } catch (IOException ignored) {
        }
        try {
            writer.close();
        } catch (IOException ignored) {
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
