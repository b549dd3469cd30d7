/*
 * Holds an action string and an optional rating that defaults to null.
 */
package org.zalvelix.smartbcapi.api.request

data class UpdateRatingRequest(private val action: String, private val rating: Int? = null) {
    companion object
}
