/*
 * Holds the state of one streaming connection: the link state, a stopping flag, the output stream
 * that key packets are written to, the HTTPS host client, and a single background thread for
 * requests. sendKeyEvent encodes a key event into a six-byte packet and writes it under a lock on
 * the stream. send queues a task that runs a transform with a fresh host client made by createJob
 * and hands the outcome to the callback. Once the connection is stopping, after close or a failed
 * write, both writes and sends are dropped without any error. close is idempotent and releases the
 * executor and the stream.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/** The stream connection's state: its context, link state, input channel and the value it carries. */
public final class ConnectionInfo implements AutoCloseable {
    public final Context context;
    public final LinkStateHolder stateHolder;
    /**
     * Set by close and by a failed write; write and send check it first, so work requested after
     * that point is ignored.
     */
    public final AtomicBoolean stopping = new AtomicBoolean(false);
    /**
     * Separate from stopping so that close runs its shutdown only once, even when a failed write
     * has already set stopping.
     */
    private final AtomicBoolean closed = new AtomicBoolean(false);
    public final ConnectionConfig config = new ConnectionConfig();
    private final OutputStream output;
    /**
     * One thread, so queued send tasks run one at a time in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory2(7));
    private final Object value;
    public volatile ConnectionSession session;
    /** The host's HTTPS client for this connection, set when the connection is opened; createJob copies it. */
    public volatile NvHttpClient hostClient;

    public ConnectionInfo(Context context, LinkStateHolder stateHolder, OutputStream output, Object value) {
        this.context = context;
        this.stateHolder = stateHolder;
        this.output = output;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /** A fresh host client with the connection's host parameters, for one request. */
    public NvHttpClient createJob() {
        NvHttpClient client = hostClient;
        if (client == null) {
            throw new IllegalStateException("Connection has no host client");
        }
        // A new client built from the stored client's address, port, identity, certificate, crypto
        // and timeouts, so each job works on its own instance.
        return new NvHttpClient(client.address, client.httpsPort, client.uniqueId, client.deviceName, client.serverCert, client.crypto, client.timeouts);
    }

    public void sendKeyEvent(short keyCode, byte action, byte modifiers, byte flags) {
        // Packet layout: the byte 0x0A, keyCode high byte, keyCode low byte, action, modifiers,
        // flags. For example, keyCode 0x1234 is sent as 0x12 then 0x34.
        write(new byte[] {0x0A, (byte) (keyCode >> 8), (byte) keyCode, action, modifiers, flags});
    }

    /**
     * Runs transform with a fresh host client on the Windows-display thread (DispatchTask 12); its result, or the failure,
     * reaches callback on the main thread, boxed in a ResultUtils.
     */
    public void send(Object callback, Object transform) {
        if (stopping.get()) {
            return;
        }
        // Wraps the callback in a ResultRelay because the task and the code that later delivers
        // the result expect it under two different interfaces.
        executor.execute(new DispatchTask(this, transform, new ResultRelay((Callback) callback), 12));
    }

    /** DispatchTask 12 holds the callback as a Callback and TaskRunner 1 calls it as a SingleArgFunction: the same one-argument function. */
    private static final class ResultRelay implements Callback, SingleArgFunction {
        private final Callback target;

        ResultRelay(Callback target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object arg) {
            // Both interface methods pass the argument through unchanged and return the target's
            // result.
            return target.invoke(arg);
        }

        @Override
        public Object apply(Object arg) {
            return target.invoke(arg);
        }
    }

    private void write(byte[] packet) {
        if (stopping.get() || output == null) {
            return;
        }
        // Locking on the stream keeps packets written from different threads from interleaving,
        // and the flush sends each packet at once.
        synchronized (output) {
            try {
                output.write(packet);
                output.flush();
            } catch (IOException e) {
                // A failed write is not rethrown; it marks the connection as stopping, so every
                // later write and send is dropped.
                stopping.set(true);
            }
        }
    }

    @Override
    public void close() {
        // Only the first caller gets past this check; later calls return at once.
        if (!closed.compareAndSet(false, true)) {
            return;
        }
        stopping.set(true);
        // shutdownNow interrupts the running task and discards tasks still queued, so results for
        // pending sends may never arrive.
        executor.shutdownNow();
        if (output != null) {
            try {
                output.close();
            } catch (IOException ignored) {
            }
        }
    }
}
