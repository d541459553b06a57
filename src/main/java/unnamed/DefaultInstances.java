/*
 * Exposes EmitReference.EMIT as the shared default TripleFunction instance.
 */
package unnamed;

public abstract class DefaultInstances {
	public static final TripleFunction DEFAULT = EmitReference.EMIT;
}
