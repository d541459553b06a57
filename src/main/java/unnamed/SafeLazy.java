/*
 * Computes a value once from its initializer on the first getValue call, using a sentinel to mark
 * "not yet computed", then keeps the result.
 */
package unnamed;

import java.io.Serializable;

public final class SafeLazy implements LazyValue, Serializable {
    public ValueSupplier2 initializer;
    public Object value;

    public SafeLazy(ValueSupplier2 initializer) {
        this.initializer = initializer;
        this.value = UninitializedMarker.UNINITIALIZED;
    }

    @Override
    public final Object getValue() {
        if (this.value == UninitializedMarker.UNINITIALIZED) {
            ValueSupplier2 value = this.initializer;
            value.getClass();
            // A null initializer throws NullPointerException through getClass() before it is
            // called.
            this.value = value.getValue();
            // Once value holds a result it no longer equals the sentinel, so the initializer is
            // not called again; clearing the reference releases it.
            this.initializer = null;
        }
        return this.value;
    }

    @Override
    public final String toString() {
        // toString reads the sentinel directly so printing never triggers the initializer.
        return this.value != UninitializedMarker.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
