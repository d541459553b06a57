/*
 * Holds one Android Window, fixed at construction, as a NodeUtils subclass.
 */
package unnamed;

import android.view.Window;

public class WindowHolder extends NodeUtils {
    public final Window window;

    public WindowHolder(Window window) {
        this.window = window;
    }
}
