/*
 * Exposes one accessor that returns the held SourceValue.
 */
package unnamed;

public interface SourceValueHolder {
    SourceValue getSource();
}
