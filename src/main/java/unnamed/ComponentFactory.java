package unnamed;

/** Makes a component's instance from the services of its container. */
public interface ComponentFactory {
    /**
     * Returns the instance and gets any other services it needs from container.
     */
    Object create(ServiceContainer container);
}
