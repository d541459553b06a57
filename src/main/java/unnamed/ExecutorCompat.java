/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy reflectively once at class load;
 * the field stays null if the lookup throws, so callers must check it.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ExecutorCompat
{
	public static final Method removeOnCancelPolicy;

	static {
		Method m = null;
		try {
			Method suspendMethod = ScheduledThreadPoolExecutor.class.getMethod(
					"setRemoveOnCancelPolicy", boolean.class);
			m = suspendMethod;
		} catch (Throwable e) {
			// Left null when the method is not available
		}
		removeOnCancelPolicy = m;
	}
}
