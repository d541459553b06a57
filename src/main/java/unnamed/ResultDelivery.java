package unnamed;


/** Runs on the UI thread and hands the result to the holder's activity. */
public final class ResultDelivery implements Runnable {
    public final ActivityHolder holder;
    public final UiResult result;
    public final int kind;

    public ResultDelivery(ActivityHolder holder, UiResult result, int kind) {
        this.holder = holder;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A finishing activity is skipped, so no result reaches a screen on its way out.
        if (!holder.activity.isFinishing()) {
            result.deliverTo(holder.activity);
        }
    }
}
