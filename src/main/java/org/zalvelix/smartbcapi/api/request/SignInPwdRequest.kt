/*
 * Holds an optional mobile number and password, both defaulting to null.
 */
package org.zalvelix.smartbcapi.api.request

data class SignInPwdRequest(
    private var mobile: String? = null,
    private var password: String? = null
)
