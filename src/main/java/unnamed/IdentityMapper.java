/*
 * A FloatTransform whose apply returns its argument unchanged.
 */
package unnamed;

public final class IdentityMapper implements FloatTransform {

    @Override
    public final float apply(float v) {
        return v;
    }
}
