/*
 * Request with an issueId and commentary, plus optional slaId and lat/lon coordinates.
 */
package org.zalvelix.smartbcapi.api.request.issue

data class CreateAccidentEffectRequest(
        val issueId: Long,
        val commentary: String,
        val slaId: Long?,
        val lat: Double?,
        val lon: Double?
)
