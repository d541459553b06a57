package unnamed;

/** What the back key opens during a stream: the crown (control editor) page or the game menu. */
public enum MenuMode {
    CROWN_MODE,
    GAME_MENU,
    /**
     * With NONE, the back key opens neither page.
     */
    NONE
}
