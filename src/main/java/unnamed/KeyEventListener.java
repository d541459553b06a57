package unnamed;

import android.view.KeyEvent;

public interface KeyEventListener {
    boolean b(KeyEvent event);
}
