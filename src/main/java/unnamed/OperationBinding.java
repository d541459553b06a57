/*
 * Immutable pair of a Callback and a BindingContext set once at construction.
 */
package unnamed;

public final class OperationBinding {
    public final Callback operation;
    public final BindingContext context;

    public OperationBinding(Callback operation, BindingContext context)
    {
        this.operation = operation;
        this.context = context;
    }
}
