/*
 * Pairs a code string with a numeric location id in one read-only value object.
 */
package org.zalvelix.smartbcapi.api.request

data class AttachQrRequest(
        val code:String,
        val locationId:Long
)
