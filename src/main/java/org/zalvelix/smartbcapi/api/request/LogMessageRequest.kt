package org.zalvelix.smartbcapi.api.request

/**
 * Pairs a message type string with the message text, both required.
 */
data class LogMessageRequest(
        val type:String,
        val message:String)
