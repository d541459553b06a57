/*
 * Provides six shared EncodeInput instances with no fields of their own, so the constants differ
 * only by object identity, not by state.
 */
package unnamed;

public final class InstanceHolder implements EncodeInput {
    public static final InstanceHolder INSTANCE_A = new InstanceHolder();

    public static final InstanceHolder INSTANCE_C = new InstanceHolder();

    public static final InstanceHolder INSTANCE_D = new InstanceHolder();

    public static final InstanceHolder INSTANCE_G = new InstanceHolder();

    public static final InstanceHolder INSTANCE_H = new InstanceHolder();

    public static final InstanceHolder INSTANCE_J = new InstanceHolder();
}
