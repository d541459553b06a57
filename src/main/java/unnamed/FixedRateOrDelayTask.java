/*
 * Schedules the stored runnable on the holder's executor service with the stored initial delay,
 * period and unit, and returns the resulting ScheduledFuture. The runnable is wrapped in a
 * ScheduledTaskRunner together with the holder passed to schedule.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class FixedRateOrDelayTask implements ScheduledTaskFactory {
    public final ScheduledExecutorHolder executor;
    public final long initialDelay;
    public final long period;
    public final Runnable task;
    public final TimeUnit unit;
    public final int mode;

    public FixedRateOrDelayTask(ScheduledExecutorHolder holder, Runnable runnable, long l, long l2, TimeUnit timeUnit, int mode) {
        this.mode = mode;
        this.executor = holder;
        this.task = runnable;
        this.initialDelay = l;
        this.period = l2;
        this.unit = timeUnit;
    }

    @Override
    public final ScheduledFuture schedule(PreferenceHolder holder) {
        Runnable command;
        ScheduledExecutorHolder executor = this.executor;
        Runnable task = this.task;
        // Mode 0 schedules at a fixed rate, and any other mode schedules with a fixed delay and
        // runner kind 2. With a delay of 5 and a period of 10 seconds, fixed rate starts runs at
        // 5, 15 and 25, while fixed delay waits 10 after each run ends.
        switch (this.mode) {
            case 0:
                command = new ScheduledTaskRunner(executor, task, holder, 0);
                return executor.service.scheduleAtFixedRate(command, this.initialDelay, this.period, this.unit);
            default:
                command = new ScheduledTaskRunner(executor, task, holder, 2);
                return executor.service.scheduleWithFixedDelay(command, this.initialDelay, this.period, this.unit);
        }
    }
}
