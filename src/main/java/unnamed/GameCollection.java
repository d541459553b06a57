package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The user's game list; apply runs a pending change against it. */
public final class GameCollection {
    public final List<GameItem> items = new ArrayList<>();

    public void remove(GameItem game) {
        // List.remove drops only the first item equal to game, and equality is by id, so a
        // different GameItem instance with the same id also matches.
        items.remove(game);
    }

    public void apply(Runnable update) {
        if (update != null) {
            update.run();
        }
    }
}
