/*
 * Base for components with one-time setup: construction bumps params.createdCount, initialize runs
 * doInitialize once and bumps initializedCount, and checkInitialized fails until then.
 */
package unnamed;

public abstract class InitializableBase extends Component {
    public boolean initialized;

    public abstract boolean doInitialize();

    public InitializableBase(ComponentParams componentParams) {
        super(componentParams);
        params.createdCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            Preconditions2.fail("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            Preconditions2.fail("Can't initialize twice");
            return;
        }
        doInitialize();
        params.initializedCount++;
        this.initialized = true;
    }
}
