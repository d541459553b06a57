/*
 * Conversion that maps one input object to an output object.
 */
package unnamed;

public interface Transformer extends Conversion {
    Object transform(Object input);
}
