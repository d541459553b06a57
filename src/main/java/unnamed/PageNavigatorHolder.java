package unnamed;

import com.limelight.Game;

// The game's holder of the control editor: its page navigator, the edit controller and the device page.
public final class PageNavigatorHolder {
    public Game game;
    public Object deviceOverlay;
    /** The navigator's view while shown, and the group it is attached to; AnimatedHideTask fades and detaches it. */
    public boolean showing;
    public Object view;
    public Object parent;
    public PageNavigator pageNavigator;
    public ElementEditController editController;
    public GameMenuPage gameMenuPage;
    public ElementDatabase database;
    /**
     * This is the only field created here. The other fields stay null until they are assigned.
     */
    public OverlayTouchInput inputHandler = new OverlayTouchInput();
    public ControlConfig config;

    /**
     * This returns null until a navigator is assigned.
     */
    public PageNavigator getPageNavigator() {
        return pageNavigator;
    }

    public ElementEditController getEditController() {
        return editController;
    }

    public ElementDatabase getDatabase() {
        return database;
    }

    public OverlayTouchInput getInputHandler() {
        return inputHandler;
    }

    public ControlConfig getConfig() {
        return config;
    }

    public GameMenuPage getGameMenuPage() {
        return gameMenuPage;
    }
}
