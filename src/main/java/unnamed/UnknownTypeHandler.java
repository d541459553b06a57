package unnamed;

import com.limelight.Game;

/** Asks for the accent palette of the Game's current stream frame (CrownColorUtils) for a frame request. */
public final class UnknownTypeHandler {
    private UnknownTypeHandler() {}

    public static void requestFrame(Game game, LevelRequirement request) {
        CrownColorUtils.requestAccentColor(game, request);
    }
}
