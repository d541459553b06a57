package unnamed;

import android.view.Menu;

/** An appcompat menu (SupportMenu): the menu type appcompat's action modes and bars build. */
public interface SupportMenu extends Menu {
}
