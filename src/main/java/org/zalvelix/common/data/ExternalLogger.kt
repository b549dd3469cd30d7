/*
 * Declares three log channels, for bills, meters and general info, each taking one message string.
 */
package org.zalvelix.common.data

interface ExternalLogger {

    fun logBills(message: String)

    fun logMeters(message: String)

    fun logInfo(message: String)

}
