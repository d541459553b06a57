package unnamed;

import android.content.DialogInterface;

import com.limelight.Game;

/** Confirms a stream exit: kind 0 ends the stream on the host too, kind 1 only leaves it. */
public final class StreamActionListener implements DialogInterface.OnClickListener {
    public final StreamPayload payload;
    public final int kind;

    public StreamActionListener(StreamPayload payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Game game = (Game) payload.game;
        payload.dialog = null;
        switch (kind) {
            case 0:
                game.disconnect();
                game.finish();
                break;
            case 1:
                game.finish();
                break;
            default:
                throw new IllegalStateException("Stream action kind " + kind);
        }
    }
}
