package unnamed;

/** When the user returns from the game menu page, the menu closes: no page follows it. */
public final class PageReturnListener implements UpdateDispatcher {
    public final GameMenuPage menu;

    public PageReturnListener(GameMenuPage menu) {
        this.menu = menu;
    }

    @Override
    public void dispatchUpdate() {
        // hide ignores the page unless it is the navigator's current page.
        menu.holder.getPageNavigator().hide(menu.page);
    }
}
