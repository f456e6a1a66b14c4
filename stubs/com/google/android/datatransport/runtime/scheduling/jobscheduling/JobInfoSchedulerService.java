/*
 * Stand-in for Google datatransport's JobInfoSchedulerService, the JobService that uploads queued
 * events. Only what the code uses: it is a JobService (jobFinished).
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {
}
