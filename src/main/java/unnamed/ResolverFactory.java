package unnamed;

/** Creates the value for a type; the older create methods are the fallbacks. */
public interface ResolverFactory {
    ScopedValue create(BeanType type, CreationAttributes context);

    /**
     * Used when create cannot serve the type; createDefault is the last resort.
     */
    ScopedValue createFallback(Class type, CreationAttributes context);

    ScopedValue createDefault(Class type);
}
