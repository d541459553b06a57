package unnamed;

import kotlinx.coroutines.Job;

/** A running job that can be stopped and waited for. */
public final class md1 {
    public final Job job;

    public md1(Job job) {
        if (job == null) {
            throw new NullPointerException("job");
        }
        this.job = job;
    }
}
