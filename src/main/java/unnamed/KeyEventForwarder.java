/*
 * Adapts a KeyEventTarget to the KeyEventListener interface, returning whatever dispatchKeyEvent
 * reports as the handled result for each key event.
 */
package unnamed;

import android.view.KeyEvent;

/**
 * Forwards key events to the wrapped target.
 */
public final class KeyEventForwarder implements KeyEventListener {
    public final KeyEventTarget target;

    public KeyEventForwarder(KeyEventTarget target) {
        this.target = target;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        return target.dispatchKeyEvent(event);
    }
}
