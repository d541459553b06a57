package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** The connection's link state: generation, endpoint, retries, the current status and its listeners. */
public final class LinkStateHolder {
    public final Object lock = new Object();
    public final ArrayList<StatusListener> listeners = new ArrayList<>();
    public final CopyOnWriteArrayList<Consumer<ConnectionStatus>> observers = new CopyOnWriteArrayList<>();
    public boolean closed;
    public long generation;
    public Endpoint endpoint;
    public long retryCount;
    public ConnectionStatus status;

    /**
     * Runs on the caller's thread without the lock. The copy-on-write list allows observers to be
     * added or removed during the loop.
     */
    public void publish(ConnectionStatus status) {
        for (Consumer<ConnectionStatus> observer : observers) {
            observer.accept(status);
        }
    }

    /** Publishes the current status again. */
    public void refresh() {
        ConnectionStatus current;
        // Reads the status under the lock but publishes outside it, so observers never run while
        // the lock is held.
        synchronized (lock) {
            current = status;
        }
        // Until a status is set there is nothing to republish.
        if (current != null) {
            publish(current);
        }
    }

    /** Probes a local endpoint on a background thread; an unreachable one counts a retry. */
    public static void startProbe(LinkStateHolder holder) {
        Endpoint target;
        long generation;
        // Takes the endpoint and generation under the lock. The probe later compares the
        // generation to drop a result that has gone stale.
        synchronized (holder.lock) {
            target = holder.endpoint;
            generation = holder.generation;
        }
        new Thread(() -> {
            boolean reachable;
            try (Socket socket = new Socket()) {
                // Waits at most 3000 ms for the connection.
                socket.connect(new InetSocketAddress(target.host, target.port), 3000);
                reachable = true;
            } catch (IOException e) {
                reachable = false;
            }
            synchronized (holder.lock) {
                // Only an unreachable probe of the current generation on an open holder counts a
                // retry.
                if (holder.closed || holder.generation != generation || reachable) {
                    return;
                }
                holder.retryCount++;
            }
        }, "link-probe").start();
    }
}
