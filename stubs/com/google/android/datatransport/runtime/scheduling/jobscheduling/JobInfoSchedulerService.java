// Stand-in for com.google.android.datatransport:transport-runtime's JobInfoSchedulerService (the upload job service).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    /** No uploads are made here: the job ends at once and is not rescheduled. */
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
