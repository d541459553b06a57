package unnamed;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.limelight.PcView;

/** Work posted to a PcView's UI thread, chosen by kind; kind 4 drops the GL renderer probe view once the renderer is known. */
public final class ViewTask implements Runnable {
    public final PcView view;
    public final int kind;

    public ViewTask(PcView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ViewGroup content = view.findViewById(android.R.id.content);
            // Walks backwards so removing a child does not shift the indices still to visit.
            for (int i = content.getChildCount() - 1; i >= 0; i--) {
                View child = content.getChildAt(i);
                if (child instanceof GLSurfaceView) {
                    ((GLSurfaceView) child).onPause();
                    content.removeViewAt(i);
                }
            }
        } else {
            // Any other kind is a caller error.
            throw new IllegalArgumentException("unknown view task " + kind);
        }
    }
}
