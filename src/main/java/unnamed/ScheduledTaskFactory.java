package unnamed;

import java.util.concurrent.ScheduledFuture;

/**
 * Schedules work whose outcome goes to the completer's result handler.
 */
public interface ScheduledTaskFactory {
    /**
     * The outcome of the scheduled work is reported through completer.
     */
    ScheduledFuture schedule(PreferenceHolder completer);
}
