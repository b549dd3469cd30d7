package org.zalvelix.smartbcapi.api.request

/**
 * Holds one numeric location id as a single read-only value.
 */
data class LocationIdRequest(
        val locationId:Long
)
