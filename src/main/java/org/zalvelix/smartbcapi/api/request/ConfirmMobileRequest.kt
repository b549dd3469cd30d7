/*
 * Holds only the confirmation code string, as a single read-only value.
 */
package org.zalvelix.smartbcapi.api.request

data class ConfirmMobileRequest(
        val confirmationCode:String
)
