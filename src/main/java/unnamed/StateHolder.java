/*
 * Holds a ValueState built from a factory and turns a ProvidedValue into a readable state, reusing
 * the existing one where it can. An existing mutable state is updated in place when the provided
 * value may override. An existing immutable state is reused when the value cannot override and is
 * equal. Anything else gets a new state of the matching kind.
 */
package unnamed;

public abstract class StateHolder {
    public final ValueState mutableState;

    public StateHolder(ValueSupplier2 factory) {
        mutableState = new ValueState(factory);
    }


    public PropagatedState getState() {
        return this.mutableState;
    }

    public final ReadableState resolveState(ProvidedValue provided, ReadableState existing) {
        Object provideState = provided.value;
        boolean canOverride = provided.optional;
        ReadableState result = null;
        if (existing instanceof MutableValueState) {
            if (canOverride) {
                ((MutableValueState)existing).value.setValue(provided.getValue());
                result = existing;
            }
        } else if (existing instanceof ImmutableValueState && (provided.nullable || provideState != null) && !canOverride && Comparisons.areEqual(provided.getValue(), ((ImmutableValueState)existing).value)) {
            result = existing;
        }
        if (result == null) {
            if (canOverride) {
                EqualityTest policy = provided.descriptor;
                if (policy == null) {
                    // Without a descriptor, the new mutable state uses this default equality
                    // policy.
                    policy = LaunchPolicy.TAG_14;
                }
                MutableValueState mutValueState = new MutableValueState(new StateRecordImpl(provideState, policy));
                return mutValueState;
            }
            return new ImmutableValueState(provided.getValue());
        }
        return result;
    }

    public abstract ProvidedValue createRequest(Object valueSupplier2);
}
