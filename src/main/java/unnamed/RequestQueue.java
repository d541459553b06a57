package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Serialises loads against one connection source: one current request, listeners, a generation. */
public final class RequestQueue {
    public final Object lock = new Object();
    public final SecondScreenController source;
    public final List listeners = new CopyOnWriteArrayList();
    public boolean closed;
    public int generation;
    private LoadRequest current;
    private LoadRequest claimed;

    public RequestQueue(SecondScreenController source) {
        this.source = source;
    }

    /**
     * Only one request is current, so a new one cancels the one it replaces. Creation happens
     * outside the lock.
     */
    public LoadRequest enqueue() {
        LoadRequest request = new LoadRequest();
        synchronized (lock) {
            if (current != null) {
                current.cancel();
            }
            current = request;
        }
        return request;
    }

    /** Called under lock: true once for the current, open request. */
    public boolean claim(LoadRequest request) {
        if (closed || request != current || claimed == request) {
            return false;
        }
        // Remembering the claim makes a second claim of the same request return false.
        claimed = request;
        return true;
    }

    public boolean isCurrent(LoadRequest request) {
        synchronized (lock) {
            return !closed && current == request;
        }
    }

    public void complete(LoadRequest request, Object result) {
        RequestEvent event;
        synchronized (lock) {
            // A request already replaced, or dropped by close, leaves current alone.
            if (current == request) {
                current = null;
            }
            // The generation is read under the lock, so the event carries the one in force at
            // completion.
            event = new RequestEvent(generation, result);
        }
        // Completion and listener dispatch run after the lock is released, so no listener runs
        // while it is held.
        request.outcome.complete(result);
        for (Object listener : listeners) {
            new DispatchTask(this, listener, event, 2).run();
        }
    }

    public void close() {
        synchronized (lock) {
            closed = true;
            // Bumping the generation marks events stamped before the close as older than any made
            // after it.
            generation++;
            if (current != null) {
                current.cancel();
                current = null;
            }
        }
    }
}
