/*
 * Contract to read, offer and clear a single float value.
 */
package unnamed;

public interface FloatTarget {
    float value();
    boolean accept(float value);

    void clear();
}
