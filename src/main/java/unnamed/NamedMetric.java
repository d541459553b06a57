/*
 * Base for a metric identified by a name; subclasses supply computeValue, and toString returns
 * only the name.
 */
package unnamed;

public abstract class NamedMetric {
  public final String name;
  public final boolean enabled = true;

  public MetricGroup parent;
  public long timestamp = -1;

  public NamedMetric(String name) {
    this.name = name;
  }

  public abstract long computeValue();

  /**
   * @return Metric name
   */
  @Override
  public String toString() {
    return name;
  }
}
