/*
 * Immutable request holder whose only field is the houses string.
 */
package org.zalvelix.smartbcapi.api.request.c300

data class BillingProviderRequest (
        val houses: String
)
