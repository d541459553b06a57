package unnamed;

/**
 * A property as reflection sees it.
 */
public interface ReflectedCallable extends KCallable {
}
