/*
 * Wraps the stream activity so that notice updates can reach it.
 */
package unnamed;

import com.limelight.Game;

/** Holds the stream activity that a connection notice update works on. */
public final class ConnectionNoticeTarget {
    public final Game game;

    public ConnectionNoticeTarget(Game a) {
        this.game = a;
    }
}
