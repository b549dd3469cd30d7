/*
 * Schedules a job for an external service provider, with a retry flag, or cancels the job.
 */
package org.zalvelix.common.interfaces

import org.zalvelix.common.model.location.ExternalServiceProviderInfo

interface JobServiceManager {

    fun scheduleJob(externalServiceProviderInfo: ExternalServiceProviderInfo, isRetry: Boolean)

    fun cancelJob()

    companion object

}
