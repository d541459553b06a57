/*
 * A handle that can take a failure cause and report its parent.
 */
package unnamed;

public interface Job extends Handle {
  boolean handleCause(Throwable cause);

  Job2 getParent();
}
