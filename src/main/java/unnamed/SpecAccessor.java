/*
 * Privileged action that reflectively calls a public no-argument getter on a parameter spec: mode
 * 0 calls getName and any other mode calls getContext. Exceptions from lookup or invocation are
 * swallowed, so the result is null when the method is missing or throws.
 */
package unnamed;

import java.lang.reflect.Method;
import java.security.PrivilegedAction;
import java.security.spec.AlgorithmParameterSpec;

public final class SpecAccessor implements PrivilegedAction {
	public final AlgorithmParameterSpec spec;
	public final int mode;

	public SpecAccessor(AlgorithmParameterSpec spec,int mode)
	{
		this.spec = spec;
		this.mode = mode;
	}

	@Override
	public final Object run()
	{
		int mode = this.mode;
		AlgorithmParameterSpec spec = this.spec;
		Object o = null;
		switch (mode) {
			case 0: {
				try {
					Method m = spec.getClass().getMethod("getName", LayoutCalculator.NO_PARAMETER_TYPES);
					o = m.invoke(spec, LayoutCalculator.NO_ARGUMENTS);
				} catch (Exception e) {
					// ignore
				}
				return o;
			}
			default: {
				try {
					Method m = spec.getClass().getMethod("getContext", LayoutCalculator.NO_PARAMETER_TYPES);
					o = m.invoke(spec, LayoutCalculator.NO_ARGUMENTS);
				} catch (Exception e) {
					// ignore
				}
				return o;
			}
		}
    }
}
