package unnamed;

import com.limelight.Game;

/** Holds the stream activity that a connection notice update works on. */
public final class t90 {
    public final Game a;

    /**
     * Keeps the Game activity for the update to work on.
     */
    public t90(Game a) {
        this.a = a;
    }
}
