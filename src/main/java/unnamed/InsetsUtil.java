/*
 * Static wrapper that builds android.graphics.Insets from four int edges.
 */
package unnamed;

import android.graphics.Insets;

public abstract class InsetsUtil {
	public static Insets createInsets(int left, int top, int right, int bottom) {
		return Insets.of(left, top, right, bottom);
	}
}
