package org.zalvelix.smartbcapi.api.request

/**
 * Wraps one non-null seen flag, so callers must pass true or false.
 */
data class SeenEventRequest(
        val seen:Boolean
)
