package unnamed;

import kotlin.reflect.KClass;

/** Creates view models; kind 4 creates the saved-state handles holder. */
public final class FactoryTask {
    public final int kind;

    public FactoryTask(int kind) {
        this.kind = kind;
    }

    public Object create(KClass<?> modelClass, Extras extras) {
        // Only kind 4 is handled; every other kind throws with both the kind and the model class
        // in the message.
        if (this.kind == 4) {
            return new SavedStateVm();
        }
        throw new IllegalArgumentException("Unknown factory kind " + this.kind + " for " + modelClass);
    }
}
