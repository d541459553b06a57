package unnamed;

/**
 * Told when a menu has closed, and given that menu.
 */
public interface MenuCloseListener {
    void onMenuClosed(MenuModel menu);
}
