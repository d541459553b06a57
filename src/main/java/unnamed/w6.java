package unnamed;

import android.view.KeyEvent;

public interface w6 {
    /**
     * Handles one key event; what a true answer means rests with the implementation.
     */
    boolean i(KeyEvent event);
}
