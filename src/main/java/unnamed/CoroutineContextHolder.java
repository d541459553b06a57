package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A coroutine dispatcher: the continuation interceptor element of a context, running dispatched
 * blocks on its own pool of daemon threads. DEFAULT (Dispatchers.Default) has one per processor.
 */
public class CoroutineContextHolder implements ContextElement {
    /**
     * At least two threads even on one processor; 8 processors give 8 workers.
     */
    public static final CoroutineContextHolder DEFAULT =
            new CoroutineContextHolder("Dispatchers.Default", Math.max(2, Runtime.getRuntime().availableProcessors()));

    public final String name;
    public final ExecutorService executor;

    protected CoroutineContextHolder(String name, int threads) {
        this.name = name;
        // Numbers the threads from 1, e.g. "Dispatchers.Default-worker-1".
        AtomicInteger count = new AtomicInteger();
        this.executor = Executors.newFixedThreadPool(threads, runnable -> {
            Thread thread = new Thread(runnable, name + "-worker-" + count.incrementAndGet());
            // Daemon workers never keep the JVM alive once other threads end.
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public CoroutineContext getKey() {
        return UninitializedMarker.interceptorKey;
    }

    public boolean isDispatchNeeded(CoroutineContext2 context) {
        // The base dispatcher always hops to its pool, even from one of its own threads.
        return true;
    }

    public void dispatch(CoroutineContext2 context, Runnable block) {
        executor.execute(block);
    }

    @Override
    public String toString() {
        return name;
    }
}
