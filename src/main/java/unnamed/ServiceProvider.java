package unnamed;

/**
 * Provides an instance of a component's service, made when first asked for or up front.
 */
public interface ServiceProvider {
    Object get();
}
