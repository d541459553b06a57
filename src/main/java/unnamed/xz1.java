package unnamed;

import android.view.KeyEvent;

public interface xz1 {
    /**
     * One boolean answer per key event; its meaning lies with the implementer.
     */
    boolean b(KeyEvent event);
}
