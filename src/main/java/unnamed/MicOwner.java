package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** One capture session of the MicController; stopping it is what a stop notice checks against. */
public final class MicOwner {
    public final AtomicBoolean running = new AtomicBoolean(true);
    public final Thread thread;

    public MicOwner(Runnable capture) {
        this.thread = new Thread(capture, "MicCapture");
    }

    public void stop() {
        // compareAndSet lets only the first call interrupt the thread; later calls do nothing.
        if (running.compareAndSet(true, false)) {
            thread.interrupt();
        }
    }
}
