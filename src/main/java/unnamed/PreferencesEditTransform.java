package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The update of a preferences store's edit (kind 1): copies the current values into a mutable map,
 * runs the edit block on it and answers the edited values as the new snapshot.
 */
public final class PreferencesEditTransform extends SuspendLambdaBase implements Function2 {
    public final Function2 block;
    public final int kind;
    public Object preferences;
    private Map<PreferencesKey, Object> edited;
    private int label;

    public PreferencesEditTransform(Function2 block, Continuation completion, int kind) {
        super(2, completion);
        this.block = block;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object preferences, Object continuation) {
        return ((PreferencesEditTransform) create((Continuation) continuation, preferences)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation completion, Object preferences) {
        PreferencesEditTransform copy = new PreferencesEditTransform(block, completion, kind);
        copy.preferences = preferences;
        return copy;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Label 1 is the resume after the edit block suspended.
        if (label == 0) {
            edited = new HashMap<>(((PreferencesSnapshot) preferences).asMap());
            label = 1;
            if (block.invoke(edited, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return new PreferencesSnapshot(edited);
    }
}
