/*
 * Static helpers that shut down executors while leaving the ForkJoinPool common pool alone on API
 * levels above 23, plus plain factories for a PriorityQueue, a LocaleList and a LocaleSpan. On API
 * 23 and below, the shutdown helpers skip the common-pool comparison and act on any executor.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;
import android.text.style.LocaleSpan;

import java.util.Comparator;
import java.util.Locale;
import java.util.PriorityQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class CompatUtils {
    /**
     * throw null raises a NullPointerException, so this returns normally only on an API level
     * above 23 where commonPool() yields null.
     */
    public static void throwIfCommonPool() {
        if (Build.VERSION.SDK_INT <= 23 || ForkJoinPool.commonPool() != null) {
            throw null;
        }
    }

    public static void shutdownUnlessCommonPool(ScheduledExecutorHolder holder) {
        if (Build.VERSION.SDK_INT <= 23 || (Object) holder != ForkJoinPool.commonPool()) {
            if (!holder.pool.isTerminated()) {
                holder.shutdown();
            }
        }
    }

    /**
     * Waits with no overall limit: each one-day awaitTermination that returns false simply loops
     * again.
     */
    public static void awaitShutdown(ExecutorService pool) {
        if (Build.VERSION.SDK_INT <= 23 || pool != ForkJoinPool.commonPool()) {
            boolean terminated = pool.isTerminated();
            if (!terminated) {
                pool.shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        terminated = pool.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        // Only the first interrupt escalates to shutdownNow; later interrupts just
                        // keep waiting.
                        if (!interrupted) {
                            pool.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                // The swallowed interrupt is restored only after termination, so callers still
                // observe it.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public static PriorityQueue newPriorityQueue(Comparator comparator) {
        return new PriorityQueue(comparator);
    }

    public static LocaleList newLocaleList(Locale[] localeList) {
        return new LocaleList(localeList);
    }

    public static LocaleSpan newLocaleSpan(LocaleList localeList) {
        return new LocaleSpan(localeList);
    }
}
