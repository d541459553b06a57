/*
 * A single-method mapping from one float value to another float.
 */
package unnamed;

public interface FloatMapper {
    float mapValue(float value);
}
