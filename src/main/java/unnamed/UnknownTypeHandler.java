package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.widget.Toast;

import com.limelight.Game;
import com.limelight.thor.cyberpalm.R;

/** Grabs the current stream frame of a Game and hands it to a frame request. */
public final class UnknownTypeHandler {
    private UnknownTypeHandler() {}

    public static void requestFrame(Game game, LevelRequirement request) {
        SurfaceView view = game.streamView;
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0 || !view.getHolder().getSurface().isValid()) {
            Toast.makeText(game, R.string.crown_auto_color_no_frame, Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        PixelCopy.request(view, frame, result -> {
            if (result == PixelCopy.SUCCESS) {
                request.onFrame(frame);
            } else {
                frame.recycle();
                Toast.makeText(game, R.string.crown_auto_color_no_frame, Toast.LENGTH_SHORT).show();
            }
        }, new Handler(Looper.getMainLooper()));
    }
}
