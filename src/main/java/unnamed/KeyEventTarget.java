package unnamed;

import android.view.KeyEvent;

public interface KeyEventTarget {
    boolean i(KeyEvent event);
}
