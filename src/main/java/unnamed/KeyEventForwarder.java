package unnamed;

import android.view.KeyEvent;

/**
 * Forwards key events to the wrapped target.
 */
public final class KeyEventForwarder implements xz1 {
    public final w6 target;

    /**
     * The target receives every key event passed to b and is fixed at construction.
     */
    public KeyEventForwarder(w6 target) {
        this.target = target;
    }

    @Override
    public final boolean b(KeyEvent event) {
        return target.i(event);
    }
}
