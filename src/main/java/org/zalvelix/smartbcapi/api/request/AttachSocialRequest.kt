/*
 * Pairs a social network name with its access token as one read-only value.
 */
package org.zalvelix.smartbcapi.api.request

data class AttachSocialRequest(
        val socialNetwork:String,
        val accessToken:String) {
}
