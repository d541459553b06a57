package unnamed;

import com.limelight.Game;

// The game's holder of the control editor: its page navigator, the edit controller and the device page.
public final class PageNavigatorHolder {
    public Game game;
    public Object deviceOverlay;
    public PageNavigator pageNavigator;
    public ElementEditController editController;
    public NodeChain nodeChain;

    public PageNavigator getPageNavigator() {
        return pageNavigator;
    }

    public ElementEditController getEditController() {
        return editController;
    }

    public NodeChain getNodeChain() {
        return nodeChain;
    }
}
