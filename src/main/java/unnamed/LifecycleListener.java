/*
 * Conversion that also receives an onDispose callback.
 */
package unnamed;

public interface LifecycleListener extends Conversion {
    void onDispose();
}
