package unnamed;

import android.util.Log;

/** Receives a host command's result; kind names the request it answers. */
public final class ResultHandler {
    public final int kind;
    public Object result;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Every result is stored, failures too; a Throwable is also logged as a warning with kind.
     */
    public void onResult(Object result) {
        this.result = result;
        if (result instanceof Throwable) {
            Log.w("ResultHandler", "Request " + kind + " failed", (Throwable) result);
        }
    }
}
