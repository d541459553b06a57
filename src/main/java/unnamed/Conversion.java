package unnamed;

/**
 * Marker for function types: the interfaces of one-, two- and no-argument callbacks extend it.
 */
public interface Conversion {
}
