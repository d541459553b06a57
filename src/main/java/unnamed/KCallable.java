package unnamed;

/**
 * A callable member: a function or a property.
 */
public interface KCallable {
}
