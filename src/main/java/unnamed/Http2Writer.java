package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes HTTP/2 control frames (RST_STREAM, PING, GOAWAY) with their 9-byte frame header. */
public final class Http2Writer {
    private static final int TYPE_RST_STREAM = 0x3;
    private static final int TYPE_PING = 0x6;
    private static final int TYPE_GOAWAY = 0x7;
    private static final int FLAG_ACK = 0x1;

    private final DataOutputStream sink;
    private boolean closed;

    public Http2Writer(OutputStream sink) {
        this.sink = new DataOutputStream(sink);
    }

    /**
     * All writes are synchronized, so frames from different threads never interleave.
     */
    public synchronized void resetStream(int streamId, StreamErrorCode errorCode) throws IOException {
        // The RST_STREAM payload is the four-byte error code alone.
        frameHeader(streamId, 4, TYPE_RST_STREAM, 0);
        sink.writeInt(errorCode.httpCode);
        sink.flush();
    }

    public synchronized void ping(boolean ack, int payload1, int payload2) throws IOException {
        // PING rides on stream 0 with eight opaque bytes. The ACK flag answers a peer's ping.
        frameHeader(0, 8, TYPE_PING, ack ? FLAG_ACK : 0);
        sink.writeInt(payload1);
        sink.writeInt(payload2);
        sink.flush();
    }

    public synchronized void goAway(int lastGoodStreamId, StreamErrorCode errorCode) throws IOException {
        // Eight bytes: last stream id, then error code, with no debug data.
        frameHeader(0, 8, TYPE_GOAWAY, 0);
        sink.writeInt(lastGoodStreamId);
        sink.writeInt(errorCode.httpCode);
        sink.flush();
    }

    public synchronized void close() throws IOException {
        closed = true;
        sink.close();
    }

    /**
     * Nine bytes: 24-bit length, type, flags, then a 31-bit stream id.
     */
    private void frameHeader(int streamId, int length, int type, int flags) throws IOException {
        // Any frame written after close throws.
        if (closed) {
            throw new IOException("closed");
        }
        // An id with the reserved top bit set is rejected, not masked off.
        if ((streamId & 0x80000000) != 0) {
            throw new IllegalArgumentException("reserved bit set: " + streamId);
        }
        sink.writeByte((length >>> 16) & 0xff);
        sink.writeByte((length >>> 8) & 0xff);
        sink.writeByte(length & 0xff);
        sink.writeByte(type & 0xff);
        sink.writeByte(flags & 0xff);
        sink.writeInt(streamId & 0x7fffffff);
    }
}
