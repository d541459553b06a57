package unnamed;

import android.widget.TextView;

/** Shows progress in the text view and passes it on, on the UI thread, while the activity lives. */
public final class UiRunnable implements Runnable {
    public final int progress;
    public final ProgressCallback callback;
    public final ActivityHolder holder;
    public final TextView textView;

    public UiRunnable(int progress, ProgressCallback callback, ActivityHolder holder, TextView textView) {
        this.progress = progress;
        this.callback = callback;
        this.holder = holder;
        this.textView = textView;
    }

    @Override
    public void run() {
        if (holder.activity.isFinishing()) {
            return;
        }
        textView.setText(progress + "%");
        if (callback != null) {
            callback.onProgress(progress);
        }
    }
}
