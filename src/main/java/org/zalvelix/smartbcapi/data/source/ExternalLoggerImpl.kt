/*
 * Sends log messages in three categories to the remote service, and each category is switched on
 * or off by its own constructor flag.
 */
package org.zalvelix.smartbcapi.data.source

import org.zalvelix.common.data.ExternalLogger
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbcapi.api.SmartSpaceService
import org.zalvelix.smartbcapi.api.request.LogMessageRequest

class ExternalLoggerImpl(private val api: SmartSpaceService,
                         private val enabledMeters: Boolean,
                         private val enabledBills: Boolean,
                         private val enabledAccountInfo: Boolean) : ExternalLogger {

    override fun logMeters(message: String) = log("meter", message, enabledMeters)

    override fun logBills(message: String) = log("bill", message, enabledBills)

    override fun logInfo(message: String) = log("info", message, enabledAccountInfo)

    /**
     * A disabled category makes no request. When a category is enabled, any exception from the
     * call is caught and written as a warning, so logging never throws to the caller. The response
     * is not inspected.
     */
    fun log(type: String, message: String, enabled: Boolean) {
        if (enabled) {
            try {
                api.log(LogMessageRequest(type, message)).execute()
            } catch (e: Exception) {
                Log.w(e.message)
            }
        }
    }
}
