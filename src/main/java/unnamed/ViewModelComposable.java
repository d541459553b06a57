/*
 * Composable body that finds or creates the ViewHolderState for the current LOCAL_VIEW, registers
 * a callback for it and returns a ViewBinding over its handle. The callback and the binding live
 * in the composer's remembered slots and are rebuilt only when their inputs change or the slot is
 * still empty.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Composable lambda that remembers a ViewBinding for the ViewHolderState of the current view.
 */
public final class ViewModelComposable extends LambdaBase implements TripleFunction {
    @Override
    public final Object apply(final Object receiver, final Object param1, final Object param2) {
        final CoroutineContext coroutineScope = (CoroutineContext) receiver;
        final Composer composer = (Composer) param1;
        ((Number) param2).intValue();
        composer.startGroup(359872873);
        final WeakHashMap weakHashMap = ViewHolderState.cache;
        final View view = (View) composer.consume(ContextLocals.LOCAL_VIEW);
        final WeakHashMap weakHashMap2 = ViewHolderState.cache;
        ViewHolderState viewHolderState;
        // Lookup and insert happen under the cache's lock, so callers that also lock it create at
        // most one state per view. WeakHashMap keys let the entry go once the view is no longer
        // strongly reachable.
        synchronized (weakHashMap2) {
            Object value = weakHashMap2.get(view);
            if (value == null) {
                value = new ViewHolderState(view);
                weakHashMap2.put(view, value);
            }
            viewHolderState = (ViewHolderState) value;
        }
        final boolean changed = composer.changed(viewHolderState) | composer.changed(view);
        Object rememberedValue = composer.rememberedValue();
        // The callback slot is read before the binding slot, and that order has to stay the same
        // on every composition.
        if (changed || rememberedValue == EmptyMarker.EMPTY) {
            rememberedValue = new ViewCallback(viewHolderState, 18, view);
            composer.updateRememberedValue(rememberedValue);
        }
        DialogStyleUtil.rememberFunction(viewHolderState, (Callback) rememberedValue, composer);
        final boolean changed2 = composer.changedInstance(viewHolderState);
        Object rememberedValue2 = composer.rememberedValue();
        if (changed2 || rememberedValue2 == EmptyMarker.EMPTY) {
            final ViewHandle handle = viewHolderState.handle;
            rememberedValue2 = new ViewBinding(handle);
            composer.updateRememberedValue(rememberedValue2);
        }
        final ViewBinding binding = (ViewBinding) rememberedValue2;
        composer.endGroup(false);
        return binding;
    }

    public ViewModelComposable(final int n) {
        super(n);
    }
}
