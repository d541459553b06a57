/*
 * Contract for anything that can supply both a ViewModel and its ViewStore.
 */
package unnamed;

public interface ProviderSource {
    ViewModel getModel();

    ViewStore getStore();
}
