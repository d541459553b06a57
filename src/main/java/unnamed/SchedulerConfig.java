package unnamed;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/** Upload scheduling per priority, with exponential back-off. */
public final class SchedulerConfig {
    public final ConstantProvider clock;
    public final Map configs;

    public SchedulerConfig(ConstantProvider clock, Map configs) {
        this.clock = clock;
        this.configs = configs;
    }

    public static SchedulerConfig createDefault(ConstantProvider clock) {
        Map configs = new EnumMap(Priority.class);
        configs.put(Priority.DEFAULT, new BackendConfig(30000L, 86400000L, Collections.emptySet()));
        configs.put(Priority.HIGHEST, new BackendConfig(1000L, 86400000L, Collections.emptySet()));
        configs.put(Priority.VERY_LOW, new BackendConfig(86400000L, 86400000L, EnumSet.of(JobConstraint.DEVICE_IDLE)));
        return new SchedulerConfig(clock, configs);
    }

    /** Delay before attempt attemptNumber: the back-off, at least until nextRequestMs, at most the largest delay. */
    public long computeDelay(Priority priority, long nextRequestMs, int attemptNumber) {
        BackendConfig config = (BackendConfig) configs.get(priority);
        // This is negative once nextRequestMs has passed, and then the back-off alone decides.
        long untilNext = nextRequestMs - clock.getTime();
        int attempt = attemptNumber - 1;
        // The floor of 2 keeps log(base*attempt) from being log(1) = 0 at attempt 1.
        long base = config.delta > 1 ? config.delta : 2;
        double ratio = Math.log(10000) / Math.log((double) base * attempt);
        // E.g. HIGHEST, delta 1000, attempt 1 gives 3*1000*(ln 10000/ln 1000 = 1.33) = 4000 ms.
        // attemptNumber 1 gives delta itself.
        long backoff = (long) (Math.pow(3, attempt) * config.delta * Math.max(1, ratio));
        // The result never exceeds maxAllowedDelay, which is one day (86400000 ms) for every
        // priority set here.
        return Math.min(Math.max(backoff, untilNext), config.maxAllowedDelay);
    }
}
