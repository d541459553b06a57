package unnamed;

/**
 * Told when it is remembered, forgotten, or abandoned before being remembered.
 */
public interface ProviderContract {
    void onRemembered();

    void onForgotten();

    /**
     * For an object dropped before onRemembered was ever called.
     */
    void onAbandoned();
}
