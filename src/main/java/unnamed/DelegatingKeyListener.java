/*
 * Wraps another KeyListener and adds its own handling for backspace and forward-delete, passing
 * every other call straight to the wrapped listener. When EmojiSpanDeleter handles the key, the
 * event is consumed and the meta key state is updated here.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class DelegatingKeyListener implements KeyListener {
    public final KeyListener delegate;

    public DelegatingKeyListener(KeyListener keyListener) {
        this.delegate = keyListener;
    }

    @Override // android.text.method.KeyListener
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.delegate.clearMetaKeyState(view, editable, i);
    }

    @Override // android.text.method.KeyListener
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        // Key code 67 is KEYCODE_DEL and 112 is KEYCODE_FORWARD_DEL; handleMetaKey gets false for
        // backward and true for forward deletion, and any other key skips it.
        if (i != 67 ? i != 112 ? false : EmojiSpanDeleter.handleMetaKey(editable, keyEvent, true) : EmojiSpanDeleter.handleMetaKey(editable, keyEvent, false)) {
            // A handled key is consumed here, so the wrapped listener never sees it and meta state
            // is adjusted as for a normal keypress.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        }
        return this.delegate.onKeyDown(view, editable, i, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, i, keyEvent);
    }
}
