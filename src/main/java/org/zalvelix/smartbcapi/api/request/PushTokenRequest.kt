package org.zalvelix.smartbcapi.api.request

/**
 * Pairs a push token with a client string; both must be non-null.
 */
data class PushTokenRequest(
        val token:String,
        val client:String
)
