/*
 * A task that runs one of two unrelated jobs when getValue is called, chosen by kind, and always
 * returns Unit.INSTANCE. Kind 0 points framegen output at a new surface, tries to prewarm a
 * context at the stream's size, and passes the result to the game's controller. Kind 1 resets one
 * HTTP/2 stream, and if that write fails it closes the whole session.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.limelight.Game;
import com.limelight.framegen.FramegenInterceptor;

import java.io.IOException;

public final class FramegenTask implements ValueSupplier2 {
    /**
     * Set only by the constructors: 0 for the surface job and 1 for the stream job. Any value
     * other than 0 goes to the stream branch.
     */
    public final int kind;
    /**
     * For kind 0 this holds the surface generation captured when the task was made. For kind 1 it
     * holds the stream id to reset.
     */
    public final int generation;

    public final Object target;
    public final Object argument;

    public FramegenTask(Http2Session session, int id, StreamErrorCode errorCode) {
        this.kind = 1;
        this.target = session;
        this.generation = id;
        this.argument = errorCode;
    }

    public FramegenTask(Surface surface, Game game, int generation) {
        this.kind = 0;
        this.target = surface;
        this.argument = game;
        this.generation = generation;
    }

    @Override
    public final Object getValue() {
        switch (this.kind) {
            case 0:
                Surface surface = (Surface) this.target;
                Game game = (Game) this.argument;
                int framegenEpoch = this.generation;
                SystemClock.uptimeMillis();
                FramegenInterceptor.Companion.getClass();
                // The output surface is set before the prewarm, even when framegen is unsupported
                // or the prewarm fails.
                FramegenConfig.setOutputSurface(surface);
                int width = game.getStreamConfig().width;
                int height = game.getStreamConfig().height;
                boolean prewarmOk = false;
                if (FramegenConfig.isSupported()) {
                    try {
                        // An exception thrown by the native call is logged, and prewarmOk stays
                        // false.
                        prewarmOk = FramegenInterceptor.nativePrewarmContext(width, height);
                    } catch (Throwable e) {
                        Log.w("Framegen", "failed to prewarm framegen context", e);
                    }
                }
                // only report if no newer surface has replaced this one meanwhile
                if (game.surfaceGeneration.get() == framegenEpoch) {
                    FramegenController controller = game.framegenController;
                    if (controller != null) {
                        // false is stored as well, so the controller is not left holding a ready
                        // flag from an earlier surface.
                        controller.prewarmReady.set(prewarmOk);
                        if (prewarmOk) {
                            controller.log("framegen prewarm ready");
                        }
                    }
                }
                SystemClock.uptimeMillis();
                break;
            default:
                int stream = this.generation;
                Http2Session session = (Http2Session) this.target;
                StreamErrorCode errorCode = (StreamErrorCode) this.argument;
                try {
                    session.writer.resetStream(stream, errorCode);
                } catch (IOException e) {
                    StreamErrorCode fallbackError = StreamErrorCode.PROTOCOL_ERROR;
                    // PROTOCOL_ERROR is passed as both close codes, and the write exception is
                    // passed along as the cause.
                    session.close(fallbackError, fallbackError, e);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
