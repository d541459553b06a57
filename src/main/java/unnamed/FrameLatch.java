package unnamed;

import java.util.ArrayList;

/** A latch that frame waiters suspend on while it is closed; opening it resumes them all. */
public final class FrameLatch {
    public final Object lock = new Object();
    public ArrayList<Object> waiters;
    /**
     * Starts open, so waiters only need to suspend after closeLatch.
     */
    private boolean open = true;

    public FrameLatch(int initialCapacity) {
        // The capacity applies only to this first list; openLatch replaces it with a default-sized
        // one.
        this.waiters = new ArrayList<>(initialCapacity);
    }

    public boolean isOpen() {
        synchronized (this.lock) {
            return this.open;
        }
    }

    public void closeLatch() {
        synchronized (this.lock) {
            this.open = false;
        }
    }

    public void openLatch() {
        ArrayList<Object> toResume;
        synchronized (this.lock) {
            this.open = true;
            // The list is swapped under the lock and resumed outside it. Continuations therefore
            // never run while lock is held, and waiters added meanwhile land in the fresh list.
            toResume = this.waiters;
            this.waiters = new ArrayList<>();
        }
        for (int i = 0; i < toResume.size(); i++) {
            ((Continuation) toResume.get(i)).resumeWith(Unit.INSTANCE);
        }
    }
}
