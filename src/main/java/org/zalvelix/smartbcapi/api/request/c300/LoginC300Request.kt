/*
 * Pairs login and password strings for a login request.
 */
package org.zalvelix.smartbcapi.api.request.c300

data class LoginC300Request (
    val login: String,
    val password: String
)
