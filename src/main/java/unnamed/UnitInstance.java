package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The executor that runs its tasks on the main thread. */
public enum UnitInstance implements Executor {
    INSTANCE;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        MAIN.post(command);
    }
}
