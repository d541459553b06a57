/*
 * Callback that receives an Android KeyEvent and answers a boolean.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyEventListener {
    boolean onKeyEvent(KeyEvent event);
}
