package unnamed;

/**
 * The reflection factory used when full Kotlin reflection is not on the class path.
 */
public class ReflectionFactoryBase {
}
