/*
 * Exposes one accessor that returns a Function3Base provider.
 */
package unnamed;

public interface ProviderHolder2 {
    Function3Base getProvider();
}
