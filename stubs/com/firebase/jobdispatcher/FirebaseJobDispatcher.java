// Stand-in for firebase-jobdispatcher's FirebaseJobDispatcher: a scheduled job's service is started at once with the job's extras.
package com.firebase.jobdispatcher;

import android.content.Intent;

public class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public void mustSchedule(Job job) {
        Intent intent = new Intent(driver.context, job.service);
        if (job.extras != null) intent.putExtras(job.extras);
        driver.context.startService(intent);
    }

    /** Started jobs are not tracked, so there is nothing to cancel. */
    public int cancel(String tag) {
        return 0;
    }
}
