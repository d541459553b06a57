/*
 * Wraps one Callback2 as a single modifier element. Folding applies the function once to the
 * initial value and this element, any tests only this element, and then combines through
 * FormatUtils.plus.
 */
package unnamed;

public final class ModifierWrapper implements ModifierElement
{
    public final Callback2 modifier;

    public ModifierWrapper(Callback2 cb)
    {
        this.modifier = cb;
    }

    @Override
    public Object foldIn(Function2 function2, Object initial) {
        return function2.invoke(initial, this);
    }

    @Override
    public ScopeState then(ScopeState other) {
        return FormatUtils.plus(this, other);
    }

    @Override
    public boolean any(Callback predicate) {
        return (Boolean)predicate.invoke(this);
    }
}
