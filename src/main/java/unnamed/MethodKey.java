/*
 * A map key that pairs a slot number with a reflected Method, which is made accessible when the
 * key is built. Equality and hashing use only the slot and the method name. So overloads with the
 * same name and slot compare equal and collide.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {
    public final int slot;
    public final Method method;

    public MethodKey(int slot, Method method) {
        this.slot = slot;
        this.method = method;
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return o instanceof MethodKey && this.slot == ((MethodKey) o).slot &&
                    this.method.getName().equals(((MethodKey) o).method.getName());
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.method.getName().hashCode() + this.slot * 31;
    }
}
