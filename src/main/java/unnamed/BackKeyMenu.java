package unnamed;

import com.limelight.Game;

/** What the stream screen's back key opens now (crown page or game menu), with the editor it shows. */
public final class BackKeyMenu {
    public final Game game;
    /**
     * Starts on the game menu until another mode is chosen.
     */
    public MenuMode mode = MenuMode.GAME_MENU;
    /** The stream's PageNavigatorHolder once the control overlay exists. */
    public Object holder;

    public BackKeyMenu(Game game) {
        this.game = game;
    }
}
