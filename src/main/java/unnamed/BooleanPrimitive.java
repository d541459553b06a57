/*
 * Wraps a boolean by passing it straight to JobBase's constructor.
 */
package unnamed;

public final class BooleanPrimitive extends JobBase {
    public BooleanPrimitive(boolean z) {
        super(z);
    }
}
