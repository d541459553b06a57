package unnamed;

/** Work posted once the game menu page is closed (kind 23): the stream view takes the key focus back. */
public final class PageReturnTask implements Runnable {
    public final int kind;
    public final GameMenuPage menu;

    public PageReturnTask(int kind, GameMenuPage menu) {
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public void run() {
        // Only kind 23 is valid, and any other kind throws.
        if (kind != 23) {
            throw new IllegalStateException("Page return task kind " + kind);
        }
        // The game or its stream view may be gone by the time this runs. In that case nothing
        // takes focus.
        if (menu.holder.game != null && menu.holder.game.streamView != null) {
            menu.holder.game.streamView.requestFocus();
        }
    }
}
