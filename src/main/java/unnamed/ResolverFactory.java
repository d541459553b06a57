package unnamed;

/** Creates the value for a type; the older create methods are the fallbacks. */
public interface ResolverFactory {
    ScopedValue create(BeanType type, BindingContext context);

    ScopedValue createFallback(Class type, BindingContext context);

    ScopedValue createDefault(Class type);
}
