package unnamed;

import com.limelight.Game;

/**
 * A choice in the session panel, taken only while the game is active; then the action (closing the menu) runs. Kind 0 applies the
 * picked WorkspaceScale: it is saved as the session's workspace profile and scale, and the host sets the streamed display to that scale.
 * Kind 1 applies the picked QualityLevel: its preset's bitrate goes to the session (QualitySelectHandler), then both are saved with the quality tier.
 */
public final class StreamActionCallback implements Callback {
    public final Game game;
    public final ActionCallback action;
    public final int kind;

    public StreamActionCallback(Game game, ActionCallback action, int kind) {
        this.game = game;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // A choice made after the game stopped is dropped: nothing is saved and the action does
        // not run.
        if (!Helpers.isActive(game)) {
            return Unit.INSTANCE;
        }
        StreamSettings2 config = game.getStreamConfig();
        SessionConfig session = game.sessionConfig;
        if (kind == 0) {
            // Kind 0 expects a WorkspaceScale; any other kind casts value to QualityLevel, so a
            // value of the wrong type throws ClassCastException.
            WorkspaceScale scale = (WorkspaceScale) value;
            config.workspaceProfileId = scale.id;
            config.virtualWorkspaceScale = scale.percent;
            // The pick is saved before the host is asked to rescale the display.
            game.savePrefConfig();
            DisplayInfo display = Game.primaryDisplayOf(game.activeConnection, game.displayLayout);
            game.requestWindowsScale(display, scale.percent, game.createScaleRow(display));
        } else {
            QualityLevel level = (QualityLevel) value;
            // Stored as StreamSettings2 keeps cyberbase_quality_tier: 0 smooth, 1 high, 2 original.
            config.qualityTier = level.ordinal();
            // Without a session only the tier is stored, and no bitrate is applied.
            if (session != null) {
                for (QualityOption option : QualityPresets.resolutionsOf(config.width, config.height, config.fps)) {
                    // Every option at the picked level runs its handler, each starting from the
                    // session's current bitrate.
                    if (option.level == level) {
                        new QualitySelectHandler(new ValueRef(), option, session.info.getVideoConfig().bitrateKbps, game, session).run();
                    }
                }
            }
            // Saved once the preset's bitrate is applied, so the stored bitrate is this pick's.
            game.savePrefConfig();
        }
        // This runs for both kinds, after the save.
        action.onAction();
        return Unit.INSTANCE;
    }
}
