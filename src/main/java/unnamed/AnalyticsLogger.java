package unnamed;

import android.util.Log;

/**
 * The measurement log: channels per level, printed under the "FA" tag.
 */
public final class AnalyticsLogger extends InitializableBase implements LogSink {
    public static final String TAG = "FA";
    /**
     * All three channels write through this sink's log method.
     */
    public final LogChannel error = new LogChannel(this, Log.ERROR, false, false);
    public final LogChannel warning = new LogChannel(this, Log.WARN, false, false);
    public final LogChannel verbose = new LogChannel(this, Log.VERBOSE, false, false);

    public AnalyticsLogger(ComponentParams params) {
        super(params);
    }

    @Override
    public final boolean doInitialize() {
        return false;
    }

    @Override
    public final void log(int level, boolean isVerbose, boolean isFatal, String message, Object first, Object second, Object third) {
        // Verbose-flagged messages are always dropped. Others print only when the FA tag is
        // loggable at that level.
        if (isVerbose || !Log.isLoggable(TAG, level)) {
            return;
        }
        // A null message becomes empty, and non-null arguments are joined with ", ". For a null
        // message with arguments (1, null, 2), the output is "1, 2".
        StringBuilder sb = new StringBuilder(message == null ? "" : message);
        for (Object value : new Object[] {first, second, third}) {
            if (value != null) {
                sb.append(sb.length() > 0 ? ", " : "").append(value);
            }
        }
        Log.println(level, TAG, sb.toString());
    }
}
