/*
 * Only mobile must be passed; type, client and auto_confirm fall back to their defaults.
 */
package org.zalvelix.smartbcapi.api.request

data class ConfirmationCodeV2Request(
        val mobile: String,
        val type: String = "authorization",
        val client: String = "android",
        val auto_confirm: Boolean = false
)
