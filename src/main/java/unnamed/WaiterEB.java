/*
 * Wraps one ItemListener; toString renders it as WaiterEB(listener).
 */
package unnamed;

public final class WaiterEB {
    public final ItemListener waiter;

    public WaiterEB(ItemListener waiter) {
        this.waiter = waiter;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + this.waiter + ")";
    }
}
