package org.zalvelix.smartbcapi.api.request

/**
 * Bundles mobile number, password and code; all three are required strings.
 */
data class ResetPasswordRequest(
        val mobile:String,
        val password:String,
        val code:String)
