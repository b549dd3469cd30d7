/*
 * Holds an optional device id, mobile, password and code, each defaulting to null.
 */
package org.zalvelix.smartbcapi.api.request

data class SignInV2Request(
    private val deviceId: String? = null,
    private val mobile: String? = null,
    private val password: String? = null,
    private val code: String? = null
)
