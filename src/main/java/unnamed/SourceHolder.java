/*
 * Holds one Job2 reference, fixed at construction.
 */
package unnamed;

public final class SourceHolder {
    public final Job2 source;

    public SourceHolder(Job2 source) {
        this.source = source;
    }
}
