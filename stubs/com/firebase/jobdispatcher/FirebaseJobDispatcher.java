// Stand-in for Firebase JobDispatcher, which no registry here serves. There is no device
// scheduler: schedule starts the job's service at once, as the scheduler would when the job is
// due.
package com.firebase.jobdispatcher;

import android.content.Intent;

public class FirebaseJobDispatcher {
    static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public void schedule(Job job) {
        driver.context.startService(new Intent(ACTION_EXECUTE).setClass(driver.context, job.service));
    }
}
