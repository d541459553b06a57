package unnamed;

import android.app.Activity;
import android.os.Bundle;

/** Activity with a lifecycle registry, retained view store, draw executor and back dispatcher. */
public class HostActivity extends Activity implements LifecycleOwner {
    public final ContextHolder contextHolder = new ContextHolder();
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public final DrawExecutor drawExecutor = new DrawExecutor(this);
    /**
     * The fallback given to the dispatcher runs Activity's own onBackPressed.
     */
    public final BackDispatcher backDispatcher = new BackDispatcher(() -> super.onBackPressed());
    public ViewStore viewStore;

    public HostActivity() {
        // Adds one observer each for kinds 0 to 3, before any lifecycle event is sent.
        for (int kind = 0; kind < 4; kind++) {
            this.registry.addObserver(new ActivityLifecycleObserver(this, kind));
        }
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return this.registry;
    }

    /** The view store, taken over from the previous instance after a configuration change. */
    public ViewStore getViewStore() {
        if (this.viewStore == null) {
            // Gives what onRetainNonConfigurationInstance returned on the previous instance, or
            // null on a fresh start.
            RetainedState retained = (RetainedState) getLastNonConfigurationInstance();
            this.viewStore = retained != null && retained.viewStore != null ? retained.viewStore : new ViewStore();
        }
        return this.viewStore;
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        RetainedState state = new RetainedState();
        // Null when getViewStore was never called. The next instance then builds a new store.
        state.viewStore = this.viewStore;
        return state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so work run during it already sees the context.
        this.contextHolder.context = this;
        super.onCreate(savedInstanceState);
        // Upward events are sent after super, downward ones before, so observers run while the
        // activity is in the matching state.
        this.registry.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.registry.handleLifecycleEvent(LifecycleEvent.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.registry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onPause() {
        // Sent before super, so observers see the activity while it is still resumed.
        this.registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        this.registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        this.registry.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }
}
