/*
 * ThreadWrapper that returns the Thread it was given at construction.
 */
package unnamed;

public final class ThreadHolder extends ThreadWrapper {
    public final Thread thread;

    public ThreadHolder(Thread nativeThread) {
        this.thread = nativeThread;
    }

    @Override
    public Thread getThread() {
        return thread;
    }
}
