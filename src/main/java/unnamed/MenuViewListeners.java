package unnamed;

/** The listeners a menu view passes its close and item-click events to. */
public final class MenuViewListeners {
    public MenuCloseListener closeListener;
    public MenuItemClickListener clickListener;
}
