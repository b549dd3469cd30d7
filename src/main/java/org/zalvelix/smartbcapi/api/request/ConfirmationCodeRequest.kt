/*
 * Pairs a mobile number with an action string; both are required, non-null values.
 */
package org.zalvelix.smartbcapi.api.request

data class ConfirmationCodeRequest(
        val mobile: String,
        val action: String
)
