/*
 * Pairs a social network name with an access token; neither may be null.
 */
package org.zalvelix.smartbcapi.api.request

data class SignInSocialRequest(
    private val socialNetwork: String,
    private val accessToken: String
)
