/*
 * Confirmation code details: codeLength is public, while the type field stays private.
 */
package org.zalvelix.smartbcapi.api.response

data class ConfirmationCodeResponse(
        private val type: String?,
        val codeLength: Int
)
