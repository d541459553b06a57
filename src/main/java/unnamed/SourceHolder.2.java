package unnamed;

/**
 * Exposes a SourceValue source.
 */
public interface SourceHolder {
    SourceValue getSource();
}
