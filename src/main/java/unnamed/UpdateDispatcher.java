package unnamed;

/** Told when a super page returns, to show the page that follows it. */
public interface UpdateDispatcher {
    void dispatchUpdate();
}
