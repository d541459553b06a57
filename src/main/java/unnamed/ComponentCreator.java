package unnamed;

/** Builds one component instance from the services of the container. */
public interface ComponentCreator {
    /**
     * Returns the built instance and reaches other services through container.
     */
    Object createInstance(ServiceContainer container);
}
