package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.HashMap;

/** An androidx lifecycle owner seen as a LifecycleSource: its states and events mapped one to one. */
public final class AndroidLifecycleSource extends LifecycleHandle implements LifecycleSource {
    public final androidx.lifecycle.LifecycleOwner owner;
    private final HashMap<LifecycleEventListener, LifecycleEventObserver> observers = new HashMap<>();

    public AndroidLifecycleSource(androidx.lifecycle.LifecycleOwner owner) {
        // A null owner is rejected at construction.
        if (owner == null) {
            throw new NullPointerException("owner");
        }
        this.owner = owner;
    }

    @Override
    public LifecycleHandle getLifecycle() {
        // This object serves as its own lifecycle.
        return this;
    }

    @Override
    public void addObserver(LifecycleEventListener observer) {
        // Adding the same listener twice does nothing, so each listener has exactly one bridge.
        if (this.observers.containsKey(observer)) {
            return;
        }
        // Events are mapped by enum name. LifecycleEvent needs a constant for every
        // Lifecycle.Event name, or valueOf throws.
        LifecycleEventObserver bridge = (source, event) -> observer.onLifecycleEvent(this, LifecycleEvent.valueOf(event.name()));
        this.observers.put(observer, bridge);
        this.owner.getLifecycle().addObserver(bridge);
    }

    @Override
    public void removeObserver(LifecycleEventListener observer) {
        // Removing a listener that was never added does nothing.
        LifecycleEventObserver bridge = this.observers.remove(observer);
        if (bridge != null) {
            this.owner.getLifecycle().removeObserver(bridge);
        }
    }

    @Override
    public LifecycleState getCurrentState() {
        Lifecycle.State state = this.owner.getLifecycle().getCurrentState();
        // States are mapped by name, so LifecycleState must mirror every Lifecycle.State name.
        return LifecycleState.valueOf(state.name());
    }
}
