package unnamed;

/** What the second screen's panels ask of their host: the running game's keys, relayout on a level change, attaching a layout and resolving templates. */
public interface MultiContract {
    boolean isGameRunning();

    boolean sendKey(boolean down, short keyCode);

    void dispatchKeyEvent(boolean down, short keyCode);

    /**
     * Receives the new level so the host can lay the panels out again.
     */
    void onLevelChanged(int level);

    void attachLayout();

    Object resolveWith(Template template, Object value);
}
