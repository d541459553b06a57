package unnamed;

import java.util.ArrayList;

/** Lifecycle state of one owner; each handled event moves the state and is passed to the observers. */
public final class LifecycleRegistry {
    /** 0 destroyed, 1 initialized, 2 created, 3 started, 4 resumed. */
    public int state = 1;
    public final LifecycleOwner owner;
    public final ArrayList<StateObserver> observers = new ArrayList<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void addObserver(StateObserver observer) {
        // An observer added twice is still told only once per event.
        if (!this.observers.contains(observer)) {
            this.observers.add(observer);
        }
    }

    public void removeObserver(StateObserver observer) {
        this.observers.remove(observer);
    }

    public void handleLifecycleEvent(LifecycleEvent event) {
        switch (event) {
            // Stop drops back to created and pause back to started, one state below.
            case ON_CREATE: case ON_STOP: this.state = 2; break;
            case ON_START: case ON_PAUSE: this.state = 3; break;
            case ON_RESUME: this.state = 4; break;
            case ON_DESTROY: this.state = 0; break;
            // ON_ANY throws before the state changes, and no observer is told.
            default: throw new IllegalArgumentException(event + " has no target state");
        }
        // A copy, so observers may remove themselves while being told.
        for (StateObserver observer : new ArrayList<>(this.observers)) {
            observer.onStateChanged(this.owner, event);
        }
    }
}
