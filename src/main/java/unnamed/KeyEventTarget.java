/*
 * Something an Android KeyEvent can be dispatched to, answering a boolean.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyEventTarget {
    boolean dispatchKeyEvent(KeyEvent event);
}
