package unnamed;

/**
 * A marker interface that declares nothing, so any class may implement it.
 */
public interface MetricGroup {
}
