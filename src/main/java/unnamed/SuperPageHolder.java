package unnamed;

/**
 * Holds the pieces one super page works with: its navigators, its layouts and the stream screen.
 */
public final class SuperPageHolder {
    /**
     * All fields are Object; users cast them, such as navigator to PageNavigator.
     */
    public Object navigator;
    public Object pageNavigator;
    public Object layout;
    public Object pageLayout;
    public Object game;
}
