/*
 * Empty abstract base that leaves all of ProviderContract to subclasses.
 */
package unnamed;

public abstract class AbstractProvider implements ProviderContract {}
