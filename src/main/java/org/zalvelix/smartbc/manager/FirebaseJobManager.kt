/*
 * Schedules and cancels background runs of a given JobService through Firebase JobDispatcher on
 * the Google Play driver. scheduleJob always schedules a recurring job that runs about once a day
 * with the provider info packed into its extras. When fastLaunch is set, it first also schedules a
 * one-off job due within a few minutes. cancelJob cancels both jobs by their tags. Each call
 * builds a new dispatcher, so no dispatcher state is kept between calls.
 */
package org.zalvelix.smartbc.manager

import android.content.Context
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.Job
import com.firebase.jobdispatcher.JobService
import com.firebase.jobdispatcher.RetryStrategy
import com.firebase.jobdispatcher.Trigger
import java.util.concurrent.TimeUnit
import org.zalvelix.common.interfaces.JobServiceManager
import org.zalvelix.common.model.location.ExternalServiceProviderInfo
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.service.BillsC300JobService

class FirebaseJobManager(private val appContext: Context, private val serviceClass: Class<out JobService>) : JobServiceManager {
    override fun scheduleJob(info: ExternalServiceProviderInfo, fastLaunch: Boolean) {
        Log.d("scheduleJob !! with provider: $info fastLaunch: $fastLaunch")
        val dispatcher = FirebaseJobDispatcher(GooglePlayDriver(appContext))
        val jobRecurring = createRecurringJob(dispatcher, info, serviceClass)
        if (fastLaunch) {
            // The single job replaces any pending job with the same tag, so repeated fast launches
            // do not pile up. mustSchedule throws if scheduling fails.
            dispatcher.mustSchedule(createSingleJob(dispatcher, info, serviceClass))
        }
        dispatcher.mustSchedule(jobRecurring)
    }

    override fun cancelJob() {
        Log.d("cancelJob !!")
        val dispatcher = FirebaseJobDispatcher(GooglePlayDriver(appContext))
        dispatcher.cancel(SINGLE_TAG)
        dispatcher.cancel(RECURRING_TAG)
    }

    private fun createSingleJob(dispatcher: FirebaseJobDispatcher, info: ExternalServiceProviderInfo, c: Class<out JobService> ): Job {
        // The trigger window runs from 60 to 180 seconds after scheduling, that is 60 plus a
        // 120-second interval.
        val job = dispatcher.newJobBuilder()
                .setLifetime(2)
                .setService(c)
                .setExtras(BillsC300JobService.createBundle(info))
                .setTag(SINGLE_TAG)
                .setReplaceCurrent(true)
                .setRecurring(false)
                .setTrigger(Trigger.executionWindow(EXECUTION_WINDOW_START_FAST.toInt(), (EXECUTION_WINDOW_START_FAST + EXECUTION_WINDOW_INTERVAL_FAST).toInt()))
                .setConstraints(2)
                .build()
        return job
    }

    private fun createRecurringJob(dispatcher: FirebaseJobDispatcher, info: ExternalServiceProviderInfo, c: Class<out JobService>): Job {
        // The window runs from 86400 to 86520 seconds, about one day plus two minutes. Because
        // replaceCurrent is false, an already scheduled recurring job keeps its timer, and failed
        // runs retry with the default linear strategy.
        val jobRecurring = dispatcher.newJobBuilder()
                .setLifetime(2)
                .setService(c)
                .setExtras(BillsC300JobService.createBundle(info))
                .setTag(RECURRING_TAG)
                .setReplaceCurrent(false)
                .setRecurring(true)
                .setTrigger(Trigger.executionWindow(EXECUTION_WINDOW_START.toInt(), (EXECUTION_WINDOW_START + EXECUTION_WINDOW_INTERVAL).toInt()))
                .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
                .setConstraints(2, 4)
                .build()
        return jobRecurring
    }

    companion object {
        /**
         * All values are in seconds, the unit Trigger.executionWindow takes, and at these sizes
         * toInt loses nothing.
         */
        private val EXECUTION_WINDOW_START = TimeUnit.DAYS.toSeconds(1)
        private val EXECUTION_WINDOW_INTERVAL = TimeUnit.MINUTES.toSeconds(2)
        private val EXECUTION_WINDOW_START_FAST = TimeUnit.MINUTES.toSeconds(1)
        private val EXECUTION_WINDOW_INTERVAL_FAST = TimeUnit.MINUTES.toSeconds(2)

        /**
         * cancelJob finds jobs only by these tags, so a job scheduled under a different tag would
         * not be cancelled.
         */
        private const val RECURRING_TAG = "BillsC300JobService"
        private const val SINGLE_TAG = "single_job_tag"
    }
}
